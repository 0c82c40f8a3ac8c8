/*
 * Picks a room with free player slots by scanning room ids in the order they were registered, so
 * the earliest registered room that fits wins. Each successful pick consumes slots on the
 * RoomPlayersQuota object in the caller's map and returns its room id, or null if nothing fits.
 * Ids stay in the list after picks, even at zero quota; only removeQuota deletes them. Ids with no
 * entry in the passed map are skipped. Registering the same room twice appends its id twice, and
 * removeQuota deletes only the first copy.
 */
package com.mimetia.dml.rooms;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class OldestPriorityQuotaRoomPicker implements QuotaRoomPicker {
	
	/**
	 * Registration order is kept here, and the head is the oldest room.
	 */
	private List<String> quotaLeftRoomIds;
	
	public OldestPriorityQuotaRoomPicker() {
		quotaLeftRoomIds = new  LinkedList<String>();
	}

	@Override
	public String checkAndGetRoomIdQuotaLeft(
			Map<String, RoomPlayersQuota> roomPlayerQuotas) {
		String roomId;
		RoomPlayersQuota quota;
		// Linear scan from the oldest registration, so the cost grows with every registered room,
		// full ones included.
		for (Iterator<String> iterator = quotaLeftRoomIds.iterator(); iterator
				.hasNext();) {
			roomId = iterator.next();
			quota = roomPlayerQuotas.get(roomId);
			if(quota == null)
				continue;
			if(quota.isLeft()) {
				// Consumes on the shared quota instance, so the manager's map sees the decrease at
				// once.
				quota.consume();
				return quota.getRoomId();
			}
		}
		return null;
	}

	@Override
	public String checkAndGetRoomIdQuotaLeft(int requireQuota, 
			Map<String, RoomPlayersQuota> roomPlayerQuotas) {
		String roomId;
		RoomPlayersQuota quota;
		for (Iterator<String> iterator = quotaLeftRoomIds.iterator(); iterator
				.hasNext();) {
			roomId = iterator.next();
			quota = roomPlayerQuotas.get(roomId);
			if(quota == null)
				continue;
			// Needs at least requireQuota slots. For example, a room with 3 left passes for 3 and
			// drops to 0, while a room with 2 left is skipped.
			if(quota.isLeft(requireQuota)) {
				quota.consume(requireQuota);
				return quota.getRoomId();
			}
		}
		return null;
	}

	@Override
	public String checkAndGetRoomIdQuotaLeftForPlayerNotIn(
			PlayerRooms roomsPlayerIn,
			Map<String, RoomPlayersQuota> roomPlayerQuotas) {
		String roomId;
		RoomPlayersQuota quota;
		for (Iterator<String> iterator = quotaLeftRoomIds.iterator(); iterator
				.hasNext();) {
			roomId = iterator.next();
			// Rooms the player already belongs to are skipped before the quota lookup, so the
			// returned id is never one held in roomsPlayerIn.
			if(roomsPlayerIn.hasRoom(roomId)) {
				continue;
			}
			quota = roomPlayerQuotas.get(roomId);
			if(quota == null)
				continue;
			if(quota.isLeft()) {
				quota.consume();
				return quota.getRoomId();
			}
		}
		return null;
	}

	@Override
	public String checkAndGetRoomIdQuotaLeftForPlayerNotIn(
			PlayerRooms roomsPlayerIn, 
			int requireQuota, 
			Map<String, RoomPlayersQuota> roomPlayerQuotas) {
		String roomId;
		RoomPlayersQuota quota;
		for (Iterator<String> iterator = quotaLeftRoomIds.iterator(); iterator
				.hasNext();) {
			roomId = iterator.next();
			if(roomsPlayerIn.hasRoom(roomId)) {
				continue;
			}
			quota = roomPlayerQuotas.get(roomId);
			if(quota == null)
				continue;
			if(quota.isLeft(requireQuota)) {
				quota.consume(requireQuota);
				return quota.getRoomId();
			}
		}
		return null;
	}

	@Override
	public void setQuota(RoomPlayersQuota quota) {
		// The id is appended even when the quota has no slots left, since the scans re-check every
		// quota on each pick.
		quotaLeftRoomIds.add(quota.getRoomId());
	}

	@Override
	public void returnQuota(RoomPlayersQuota quota) {
	}

	@Override
	public void removeQuota(String roomId) {
		quotaLeftRoomIds.remove(roomId);
	}

}
