/*
 * Builds skin instances from loose properties and lists the weapon archive ids that
 * useWeaponSkinForStorageItem accepts.
 */
package com.mimetia.dml.itemsnext.aggr;

import java.util.List;

public interface WeaponSkinArchive<S extends WeaponSkin<?>> {
	void setId(final int id);

	S createWeaponSkin(final Object... skinProperties);

	List<Integer> getWeaponArchiveIds();
}
