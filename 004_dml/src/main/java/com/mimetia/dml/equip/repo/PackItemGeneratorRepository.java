/*
 * Exposes a single pack item generator through the copy-from singleton contract, accepting any
 * generator parameterization.
 */
package com.mimetia.dml.equip.repo;

import com.mimetia.dml.equip.aggr.PackItemGenerator;
import com.mimetia.dml.next.repo.CopyFromSingletonRepository;

public interface PackItemGeneratorRepository<E extends PackItemGenerator<?, ?, ?, ?>> extends CopyFromSingletonRepository<E> {

}
