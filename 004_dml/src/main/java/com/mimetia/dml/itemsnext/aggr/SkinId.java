/*
 * Immutable key that pairs a member id with a skin id; WeaponSkinProcesses builds it to fetch
 * skins from the skin repository.
 */
package com.mimetia.dml.itemsnext.aggr;

public class SkinId {
	private final Long memberId;
	private final long skinId;

	public SkinId(final Long memberId, final long skinId) {
		this.memberId = memberId;
		this.skinId = skinId;
	}

	public long getSkinId() {
		return skinId;
	}

	public Long getMemberId() {
		return memberId;
	}
}
