/*
 * Singleton copy-from repository for the weapon storage item generator, adding nothing to the
 * inherited contract.
 */
package com.mimetia.dml.itemsnext.repo;

import com.mimetia.dml.itemsnext.aggr.WeaponStorageItemGenerator;
import com.mimetia.dml.next.repo.CopyFromSingletonRepository;

public interface WeaponStorageItemGeneratorRepository<E extends WeaponStorageItemGenerator<?, ?>>
		extends CopyFromSingletonRepository<E> {

}
