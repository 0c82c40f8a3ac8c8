/*
 * Joins the put and copy-from repository contracts for game server mode entities and a second type
 * parameter.
 */
package com.mimetia.dml.gameserver.repo;

import com.mimetia.dml.gameserver.aggr.GameServerMode;
import com.mimetia.dml.next.repo.CopyFromRepository;
import com.mimetia.dml.next.repo.PutToRepository;

public interface GameServerModeRepository<E extends GameServerMode,I> extends
        PutToRepository<E>,
        CopyFromRepository<E,I> {

}
