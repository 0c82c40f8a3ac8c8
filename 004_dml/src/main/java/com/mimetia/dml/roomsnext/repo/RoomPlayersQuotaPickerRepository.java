/*
 * Repository type for quota pickers keyed by I, declaring put and take access, which
 * PVERoomProcesses uses to store and fetch pickers.
 */
package com.mimetia.dml.roomsnext.repo;

import com.mimetia.dml.next.repo.PutToRepository;
import com.mimetia.dml.next.repo.TakeFromRepository;
import com.mimetia.dml.roomsnext.aggr.RoomPlayersQuotaPicker;

public interface RoomPlayersQuotaPickerRepository<E extends RoomPlayersQuotaPicker, I>
	extends PutToRepository<E>, TakeFromRepository<E, I>{

}
