/*
 * Marker interface with no methods; RoomPlayer stores it as the player's battle identity.
 */
package com.mimetia.dml.rooms;

public interface PlayerBattleIdentity {
}
