/*
 * Merges the put-to and copy-from repository contracts for weapon skin archives keyed by ID, with
 * no extra methods.
 */
package com.mimetia.dml.itemsnext.repo;

import com.mimetia.dml.itemsnext.aggr.WeaponSkinArchive;
import com.mimetia.dml.next.repo.CopyFromRepository;
import com.mimetia.dml.next.repo.PutToRepository;

public interface WeaponSkinArchiveRepository<E extends WeaponSkinArchive<?>, ID>extends PutToRepository<E>, CopyFromRepository<E, ID>{

}
