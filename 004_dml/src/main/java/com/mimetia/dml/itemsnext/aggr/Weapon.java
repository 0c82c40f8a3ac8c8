/*
 * Mutable weapon record with a weapon id and an archive id, each with a getter and setter.
 */
package com.mimetia.dml.itemsnext.aggr;

public interface Weapon {	
	long getWeaponId();
	
	void setWeaponId(final long weaponId);

	int getArchiveId();

	void setArchiveId(final int archiveId);
}
