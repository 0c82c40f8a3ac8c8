/*
 * Repository type holding the single PVE quota generator, which PVERoomProcesses copies before
 * generating or updating a quota.
 */
package com.mimetia.dml.roomsnext.repo;

import com.mimetia.dml.next.repo.CopyFromSingletonRepository;
import com.mimetia.dml.roomsnext.aggr.PVERoomPlayersQuotaGenerator;

public interface PVERoomPlayersQuotaGeneratorRepository<E extends PVERoomPlayersQuotaGenerator<?>>
	extends CopyFromSingletonRepository<E>{

}
