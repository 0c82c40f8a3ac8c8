/*
 * Weapon skin repository keyed by ID that unites the put-to, copy-from and take-from contracts
 * without declaring methods of its own.
 */
package com.mimetia.dml.itemsnext.repo;

import com.mimetia.dml.itemsnext.aggr.WeaponSkin;
import com.mimetia.dml.next.repo.CopyFromRepository;
import com.mimetia.dml.next.repo.PutToRepository;
import com.mimetia.dml.next.repo.TakeFromRepository;

public interface WeaponSkinRepository<E extends WeaponSkin<?>, ID>
		extends PutToRepository<E>, CopyFromRepository<E, ID>, TakeFromRepository<E, ID> {

}
