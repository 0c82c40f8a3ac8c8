/*
 * Marker interface with no methods; BasicRoomPlayerState provides constants that implement it.
 */
package com.mimetia.dml.rooms;

public interface RoomPlayerState {

}
