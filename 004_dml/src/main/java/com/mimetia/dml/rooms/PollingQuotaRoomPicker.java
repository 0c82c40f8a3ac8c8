/*
 * Picks rooms round robin from a FIFO queue of room ids. Each pick polls the head, consumes slots,
 * and puts the room back at the tail only if it still has slots, so successive picks rotate across
 * rooms. A full room leaves the queue until returnQuota brings it back. Ids with no quota in the
 * map are dropped when polled. This is why removeQuota can do nothing: a removed room's id is
 * discarded the next time it is polled.
 */
package com.mimetia.dml.rooms;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class PollingQuotaRoomPicker implements QuotaRoomPicker {

	private Queue<String> quotaLeftRoomIds;
	
	public PollingQuotaRoomPicker() {
		quotaLeftRoomIds = new  LinkedList<String>();
	}
	
	@Override
	public String checkAndGetRoomIdQuotaLeft(Map<String, RoomPlayersQuota> roomPlayerQuotas) {
		String roomId;
		RoomPlayersQuota quota;
		// The loop ends because each iteration either returns or drops the polled id; a room with
		// zero slots is not re-queued here.
		while(!quotaLeftRoomIds.isEmpty()) {
			roomId = quotaLeftRoomIds.poll();
			quota = roomPlayerQuotas.get(roomId);
			if(quota == null)
				continue;
			if(quota.isLeft()) {
				quota.consume();
				// The room is re-queued only if slots remain. For example, a quota of 1 consumed
				// to 0 keeps the room out of the queue until returnQuota.
				if(quota.isLeft()) {
					quotaLeftRoomIds.add(roomId);
				}
				return roomId;
			}
		}
		return null;
	}

	@Override
	public String checkAndGetRoomIdQuotaLeft(int requireQuota, 
			Map<String, RoomPlayersQuota> roomPlayerQuotas) {
		String roomId;
		RoomPlayersQuota quota;
		// Rooms with too few slots go back onto the queue, so the loop is capped at one pass.
		int tryTimesLeft = quotaLeftRoomIds.size();
		while(tryTimesLeft-- > 0) {
			roomId = quotaLeftRoomIds.poll();
			quota = roomPlayerQuotas.get(roomId);
			if(quota == null)
				continue;
			if(quota.isLeft(requireQuota)) {
				quota.consume(requireQuota);
				if(quota.isLeft()) {
					quotaLeftRoomIds.add(roomId);
				}
				return roomId;
			}
			// Fewer slots than required stay queued for smaller requests.
			if(quota.isLeft())
				quotaLeftRoomIds.add(roomId);
		}
		return null;
	}

	@Override
	public String checkAndGetRoomIdQuotaLeftForPlayerNotIn(
			PlayerRooms roomsPlayerIn,
			Map<String, RoomPlayersQuota> roomPlayerQuotas) {
		String roomId;
		RoomPlayersQuota quota;
		// Capped at the current queue size, because rooms that hold this player are re-queued and
		// would otherwise be polled forever.
		int tryTimesLeft = quotaLeftRoomIds.size();
		while(tryTimesLeft-- > 0) {
			roomId = quotaLeftRoomIds.poll();
			quota = roomPlayerQuotas.get(roomId);
			if(quota == null)
				continue;
			if(quota.isLeft()) {
				// The room has slots but already holds this player, so it stays queued at the tail
				// for other players and the next id is tried.
				if(roomsPlayerIn.hasRoom(roomId)) {
					quotaLeftRoomIds.add(roomId);
					continue;
				}
				quota.consume();
				if(quota.isLeft()) {
					quotaLeftRoomIds.add(roomId);
				}
				return roomId;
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
		int tryTimesLeft = quotaLeftRoomIds.size();
		while(tryTimesLeft-- > 0) {
			roomId = quotaLeftRoomIds.poll();
			quota = roomPlayerQuotas.get(roomId);
			if(quota == null)
				continue;
			// For example, with 5 left and requireQuota 3, the consume leaves 2, so the room is
			// re-queued and returned.
			if(quota.isLeft(requireQuota)) {
				if(roomsPlayerIn.hasRoom(roomId)) {
					quotaLeftRoomIds.add(roomId);
					continue;
				}
				quota.consume(requireQuota);
				if(quota.isLeft()) {
					quotaLeftRoomIds.add(roomId);
				}
				return roomId;
			}
			if(quota.isLeft())
				quotaLeftRoomIds.add(roomId);
		}
		return null;
	}

	@Override
	public void setQuota(RoomPlayersQuota quota) {
		// Rooms registered with no slots are never queued; they enter the queue only through a
		// later returnQuota.
		if(quota.isLeft())
			quotaLeftRoomIds.add(quota.getRoomId());
	}

	@Override
	public void returnQuota(RoomPlayersQuota quota) {
		// Appends the id even if it is already queued, so a room can appear twice and be visited
		// twice in one pass.
		if(quota.isLeft()) {
			quotaLeftRoomIds.add(quota.getRoomId());
		}
	}

	@Override
	public void removeQuota(String roomId) {
	}

}
