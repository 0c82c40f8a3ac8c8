/*
 * Immutable key that pairs a member id with a weapon id; WeaponSkinProcesses uses it to read
 * weapons and to change their archive id.
 */
package com.mimetia.dml.itemsnext.aggr;

public class WeaponId {
	private final Long memberId;
	private final long weaponId;

	public WeaponId(final Long memberId, final long weaponId) {
		this.memberId = memberId;
		this.weaponId = weaponId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public long getWeaponId() {
		return weaponId;
	}
}
