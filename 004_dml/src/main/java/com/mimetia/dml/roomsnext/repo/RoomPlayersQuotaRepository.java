/*
 * Repository type for room player quotas keyed by I, with put, take and remove access; the element
 * type is fixed to RoomPlayersQuota.
 */
package com.mimetia.dml.roomsnext.repo;

import com.mimetia.dml.next.repo.PutToRepository;
import com.mimetia.dml.next.repo.RemoveFromRepository;
import com.mimetia.dml.next.repo.TakeFromRepository;
import com.mimetia.dml.roomsnext.aggr.RoomPlayersQuota;

public interface RoomPlayersQuotaRepository<I>
	extends PutToRepository<RoomPlayersQuota>,
			TakeFromRepository<RoomPlayersQuota, I>,
			RemoveFromRepository<RoomPlayersQuota, I>{

}
