/*
 * Decides whether a given player should quit a given TVERoom.
 */
package com.mimetia.dml.rooms.tve;

public interface TVEQuitRoomCondition {
	boolean toQuit(TVERoom room, String playerId);
}
