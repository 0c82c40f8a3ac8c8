/*
 * Repository type for PVE rooms keyed by I, combining put, take, remove and copy access;
 * PVERoomProcesses uses all four.
 */
package com.mimetia.dml.roomsnext.repo;

import com.mimetia.dml.next.repo.CopyFromRepository;
import com.mimetia.dml.next.repo.PutToRepository;
import com.mimetia.dml.next.repo.RemoveFromRepository;
import com.mimetia.dml.next.repo.TakeFromRepository;
import com.mimetia.dml.roomsnext.aggr.PVERoom;

public interface PVERoomRepository<E extends PVERoom<?>, I>
	extends PutToRepository<E>, 
			TakeFromRepository<E, I>,
			RemoveFromRepository<E, I>,
			CopyFromRepository<E, I>{

}
