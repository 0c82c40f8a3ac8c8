/*
 * Keeps each room's quota object in a map keyed by room id and passes every pick, registration,
 * return and removal to the QuotaRoomPicker given at construction. The map and the picker change
 * together: setQuota stores and then registers, removeQuota deletes from both, and the return
 * calls raise the count before the picker may re-queue the room.
 */
package com.mimetia.dml.rooms;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理要加入room的配额
 *
 */
public class RoomPlayersQuotaManager {
	/**
	 * Owns the quota objects. Pickers receive this map and consume on these same instances, so
	 * queryQuota reflects every pick.
	 */
	private Map<String, RoomPlayersQuota> roomPlayerQuotas;
	private QuotaRoomPicker quotaRoomPicker;
	
	public RoomPlayersQuotaManager(QuotaRoomPicker quotaBasedRoomPickerPolicy ) {
		roomPlayerQuotas = new HashMap<String, RoomPlayersQuota>();
		quotaRoomPicker = quotaBasedRoomPickerPolicy;
	}

	public String checkAndGetRoomIdQuotaLeft() {
		return quotaRoomPicker.checkAndGetRoomIdQuotaLeft(roomPlayerQuotas);
	}

	public String checkAndGetRoomIdQuotaLeft(int requireQuota) {
		return quotaRoomPicker.checkAndGetRoomIdQuotaLeft(requireQuota, roomPlayerQuotas);
	}

	public String checkAndGetRoomIdQuotaLeftForPlayerNotIn(
			PlayerRooms roomsPlayerIn) {
		return quotaRoomPicker.checkAndGetRoomIdQuotaLeftForPlayerNotIn(roomsPlayerIn, roomPlayerQuotas);
	}

	public String checkAndGetRoomIdQuotaLeftForPlayerNotIn(
			PlayerRooms roomsPlayerIn, int requireQuota) {
		return quotaRoomPicker.checkAndGetRoomIdQuotaLeftForPlayerNotIn(roomsPlayerIn, requireQuota, roomPlayerQuotas);
	}

	public void setQuota(RoomPlayersQuota quota) {
		// Registering an id again replaces the stored quota, but the picker is told again and may
		// append the id a second time.
		roomPlayerQuotas.put(quota.getRoomId(), quota);
		quotaRoomPicker.setQuota(quota);
	}

	public void returnQuota(String roomId, int requireQuota) {
		// Unknown or already removed rooms are ignored, so a return that arrives after removeQuota
		// has no effect.
		RoomPlayersQuota quota = roomPlayerQuotas.get(roomId);
		if(quota != null) {
			// The count goes up before the picker call, because the polling picker re-queues only
			// quotas that report slots left.
			quota.returnQuotaLeft(requireQuota);
			quotaRoomPicker.returnQuota(quota);
		}
	}
	
	public void returnQuota(String roomId) {
		RoomPlayersQuota quota = roomPlayerQuotas.get(roomId);
		if(quota != null) {
			quota.returnQuotaLeft();
			quotaRoomPicker.returnQuota(quota);
		}
	}

	public void removeQuota(String roomId) {
		roomPlayerQuotas.remove(roomId);
		quotaRoomPicker.removeQuota(roomId);
	}

	/**
	 * A room with no registered quota reports 0, the same as a full room.
	 */
	public int queryQuota(String roomId) {
		RoomPlayersQuota quota = roomPlayerQuotas.get(roomId);
		if(quota != null) {
			return quota.getQuotaLeft();
		}
		return 0;
	}
}
