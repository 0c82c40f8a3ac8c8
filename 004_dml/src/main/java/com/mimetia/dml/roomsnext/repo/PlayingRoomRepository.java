/*
 * Repository type for per-player playing-room records keyed by I, offering put, remove and copy
 * access but no take.
 */
package com.mimetia.dml.roomsnext.repo;

import com.mimetia.dml.next.repo.CopyFromRepository;
import com.mimetia.dml.next.repo.PutToRepository;
import com.mimetia.dml.next.repo.RemoveFromRepository;
import com.mimetia.dml.roomsnext.aggr.PlayingRoom;

public interface PlayingRoomRepository<E extends PlayingRoom, I>
	extends PutToRepository<E>, RemoveFromRepository<E, I>, CopyFromRepository<E, I>{

}
