/*
 * Singleton copy-from repository for the weapon skin player-gain updater; it adds nothing to the
 * inherited contract.
 */
package com.mimetia.dml.itemsnext.repo;

import com.mimetia.dml.itemsnext.aggr.WeaponSkinPlayerGainUpdater;
import com.mimetia.dml.next.repo.CopyFromSingletonRepository;

public interface WeaponSkinPlayerGainUpdaterRepository<E extends WeaponSkinPlayerGainUpdater<?>>
		extends CopyFromSingletonRepository<E> {

}
