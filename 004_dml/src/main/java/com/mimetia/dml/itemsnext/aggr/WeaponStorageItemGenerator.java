/*
 * Builds a storage item from a weapon, and maps a storage item back to its weapon id.
 */
package com.mimetia.dml.itemsnext.aggr;

public interface WeaponStorageItemGenerator<F extends Weapon, P extends PlayersStorageItem> {
	P generateStorageItem(final F weapon);

	long getWeaponId(final P storageItem);
}
