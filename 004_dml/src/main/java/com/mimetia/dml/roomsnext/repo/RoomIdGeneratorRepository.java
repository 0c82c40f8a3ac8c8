/*
 * Repository type for a single room id generator, exposing only single-instance take access.
 */
package com.mimetia.dml.roomsnext.repo;

import com.mimetia.dml.next.id.IdGenerator;
import com.mimetia.dml.next.repo.TakeFromSingletonRepository;

public interface RoomIdGeneratorRepository<E extends IdGenerator<?>>
		extends TakeFromSingletonRepository<E> {
	
}
