/*
 * Immutable key pairing a member id with a source object id, used to find equipment within a
 * player's pack; the boxed member id may be null.
 */
package com.mimetia.dml.equip.aggr;

/**
 * 基于个人背包，凭借这个东西（装备）作为查找标识<br>
 * @class: SourceObjectId
 */
public class SourceObjectId {

	private final Long memberId;

	private final long sourceObjectId;

	public SourceObjectId(Long memberId, long sourceObjectId) {
		this.memberId = memberId;
		this.sourceObjectId = sourceObjectId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public long getSourceObjectId() {
		return sourceObjectId;
	}
}
