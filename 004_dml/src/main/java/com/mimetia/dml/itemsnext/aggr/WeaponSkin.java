/*
 * A skin with its own id, archive id and weapon id, which updates itself when put on or taken off
 * a weapon.
 */
package com.mimetia.dml.itemsnext.aggr;

public interface WeaponSkin<W extends Weapon> {
	void setSkinId(final long skinId);

	long getSkinId();

	int getArchiveId();

	long getWeaponId();

	void updateByPutOnToWeapon(final W weapon);

	void updateByTakeOffFromWeapon();
}
