/*
 * Picks the earliest-listed room whose remaining player quota covers a request. roomIds holds
 * rooms in the order their quotas were first created, and quotaAmounts holds their slots left.
 * Create, update and remove events keep both current, and pick scans roomIds from the front.
 */
package com.mimetia.dml.roomsnext.aggr;

import com.mimetia.dml.roomsnext.repo.PVERoomRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OldestPriorityRoomPlayersQuotaPicker implements RoomPlayersQuotaPicker {

    private Object id;
    private List<Object> roomIds = new ArrayList<Object>();
    private Map<Object, Integer> quotaAmounts = new HashMap<Object, Integer>();

    @Override
    public Object getId() {
        return id;
    }

    @Override
    public void setId(Object id) {
        this.id = id;
    }

    @Override
    public void updateByCreateQuota(RoomPlayersQuota quota) {
        if (quota == null) {
            return;
        }

        // Creating a quota again for a listed room keeps its place and only resets its amount.
        if (!this.roomIds.contains(quota.getRoomId())) {
            this.roomIds.add(quota.getRoomId());
        }
        this.quotaAmounts.put(quota.getRoomId(), quota.getQuotaLeft());
    }

    @Override
    public void updateByRemoveQuota(RoomPlayersQuota quota) {
        if (quota == null) {
            return;
        }

        // roomId is typed Object, so this is List.remove(Object), not removal by index.
        this.roomIds.remove(quota.getRoomId());
        this.quotaAmounts.remove(quota.getRoomId());
    }

    @Override
    public void updateByRemoveQuota(Object roomId) {

        this.roomIds.remove(roomId);
        this.quotaAmounts.remove(roomId);
    }

    @Override
    public void updateByUpdateQuota(RoomPlayersQuota quota) {
        if (quota == null) {
            return;
        }

        // Only the amount changes; a room never created here gains an amount but no list place, so
        // pick never returns it.
        this.quotaAmounts.put(quota.getRoomId(), quota.getQuotaLeft());
    }

    @Override
    public Object pick(int quotaAmount) {

        if (this.roomIds.isEmpty()) {
            return null;
        }

        for (Object roomId : this.roomIds) {
            // E.g. A with 2 left listed before B with 5: pick(3) returns B, pick(2) returns A;
            // null when none fits.
            if (this.quotaAmounts.get(roomId) >= quotaAmount) {
                return roomId;
            }
        }

        return null;
    }

    @Override
    public Object pickHga(int quotaAmount, PVERoomRepository<PVERoom<Player>, Object> pveRoomRepository) {
        // Returns null without using the repository.
        return null;
    }

    @Override
    public Object pickKF(int quotaAmount, PVERoomRepository<PVERoom<Player>, Object> pveRoomRepository) {
        return null;
    }
}
