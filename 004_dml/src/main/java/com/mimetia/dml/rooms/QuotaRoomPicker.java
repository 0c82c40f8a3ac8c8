/*
 * Strategy for choosing the room that gets the next player slots. The pick methods read and
 * consume quotas from the caller's map, can require several slots or skip rooms the player is in,
 * and return a room id or null. setQuota, returnQuota and removeQuota keep the picker's ordering
 * in step with that map.
 */
package com.mimetia.dml.rooms;

import java.util.Map;

public interface QuotaRoomPicker {
	String checkAndGetRoomIdQuotaLeft(Map<String, RoomPlayersQuota> roomPlayerQuotas);
	String checkAndGetRoomIdQuotaLeft(int requireQuota, Map<String, RoomPlayersQuota> roomPlayerQuotas);
	String checkAndGetRoomIdQuotaLeftForPlayerNotIn(PlayerRooms playerRooms, Map<String, RoomPlayersQuota> roomPlayerQuotas);
	String checkAndGetRoomIdQuotaLeftForPlayerNotIn(PlayerRooms roomsPlayerIn, int requireQuota, Map<String, RoomPlayersQuota> roomPlayerQuotas);
	void setQuota(RoomPlayersQuota quota);
	void returnQuota(RoomPlayersQuota quota);
	void removeQuota(String roomId);
}
