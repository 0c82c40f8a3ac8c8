/*
 * Singleton take-from repository whose single entity is an IdGenerator; it declares no methods.
 */
package com.mimetia.dml.itemsnext.repo;

import com.mimetia.dml.next.id.IdGenerator;
import com.mimetia.dml.next.repo.TakeFromSingletonRepository;

public interface WeaponSkinIdGeneratorRepository<G extends IdGenerator<?>> extends TakeFromSingletonRepository<G> {
}
