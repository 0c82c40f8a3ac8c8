/*
 * Exposes a single id generator through the take-from singleton contract, unlike the copy-from
 * singletons beside it.
 */
package com.mimetia.dml.equip.repo;

import com.mimetia.dml.next.id.IdGenerator;
import com.mimetia.dml.next.repo.TakeFromSingletonRepository;

public interface PlayerPackIdGeneratorRepository<G extends IdGenerator<?>> extends TakeFromSingletonRepository<G> {

}
