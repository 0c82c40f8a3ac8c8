package com.mimetia.dml.rooms;

/**
 * Marker type shared by room state enums such as BasicRoomState and FuzzyProgressRoomState.
 */
public interface RoomState {
}
