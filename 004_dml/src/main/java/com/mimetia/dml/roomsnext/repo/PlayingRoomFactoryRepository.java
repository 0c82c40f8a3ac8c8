/*
 * Repository type holding the single playing-room factory, used when a joining player has no
 * playing-room record.
 */
package com.mimetia.dml.roomsnext.repo;

import com.mimetia.dml.next.repo.CopyFromSingletonRepository;
import com.mimetia.dml.roomsnext.aggr.PlayingRoomFactory;

public interface PlayingRoomFactoryRepository<E extends PlayingRoomFactory<?>>
	extends CopyFromSingletonRepository<E>{

}
