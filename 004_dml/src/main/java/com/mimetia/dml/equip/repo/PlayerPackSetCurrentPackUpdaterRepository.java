/*
 * Exposes a single set-current-pack updater through the copy-from singleton contract, accepting
 * any updater parameterization.
 */
package com.mimetia.dml.equip.repo;

import com.mimetia.dml.equip.aggr.PlayerPackSetCurrentPackUpdater;
import com.mimetia.dml.next.repo.CopyFromSingletonRepository;

public interface PlayerPackSetCurrentPackUpdaterRepository<E extends PlayerPackSetCurrentPackUpdater<?>> extends CopyFromSingletonRepository<E> {
}
