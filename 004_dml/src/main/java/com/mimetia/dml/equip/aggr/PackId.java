/*
 * Pairs a member id with a pack id to tell one pack apart from the others within the pack
 * aggregate.
 */
package com.mimetia.dml.equip.aggr;

/**
 * 在背包聚合内保证一个背包唯一<br>
 * @class: PackId
 */
public class PackId {

	private Long memberId;

	private long packId;

	public PackId(Long memberId, long packId) {
		this.memberId = memberId;
		this.packId = packId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public long getPackId() {
		return packId;
	}
}
