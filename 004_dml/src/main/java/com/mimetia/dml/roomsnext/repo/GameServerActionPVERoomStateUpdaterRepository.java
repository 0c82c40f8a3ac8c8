/*
 * Repository type that serves the PVE room state updater as a single instance, read in
 * PVERoomProcesses through copyFromRepository().
 */
package com.mimetia.dml.roomsnext.repo;

import com.mimetia.dml.next.repo.CopyFromSingletonRepository;
import com.mimetia.dml.roomsnext.aggr.GameServerActionPVERoomStateUpdater;

public interface GameServerActionPVERoomStateUpdaterRepository<E extends GameServerActionPVERoomStateUpdater>
	extends CopyFromSingletonRepository<E> {

}
