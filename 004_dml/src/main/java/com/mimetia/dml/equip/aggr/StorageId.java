/*
 * Immutable key that pairs a member id with a slot id to pick out one storage slot of that member.
 */
package com.mimetia.dml.equip.aggr;

/**
 * 仓库id<br>
 * @class: StorageId
 */
public class StorageId {

	private final Long memberId;

	private final long slotId;

	public StorageId(Long memberId, long slotId) {
		this.memberId = memberId;
		this.slotId = slotId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public long getSlotId() {
		return slotId;
	}

}
