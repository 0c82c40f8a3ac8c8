/*
 * Copy-from repository for weapons keyed by ID that adds two operations, each taking a WeaponId
 * and an int archive id.
 */
package com.mimetia.dml.itemsnext.repo;

import com.mimetia.dml.itemsnext.aggr.Weapon;
import com.mimetia.dml.itemsnext.aggr.WeaponId;
import com.mimetia.dml.next.repo.CopyFromRepository;

public interface WeaponRepository<E extends Weapon, ID> extends CopyFromRepository<E, ID> {

	void changeWeaponArchiveId(WeaponId weaponId, int archiveId);

	void changeWeaponArchiveIdForFusion(WeaponId weaponId, int archiveId);
}
