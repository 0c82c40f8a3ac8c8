/*
 * Storage access for TaskUpdateUserActionTypes aggregates keyed by String, extended with a save
 * that takes a list.
 */
package com.mimetia.dml.tasks.repo;

import com.mimetia.dml.repo.AggregateRootEntityRepository;
import com.mimetia.dml.tasks.aggr.TaskUpdateUserActionTypes;

import java.util.List;

public interface TaskUpdateUserActionTypesRepository 
	extends AggregateRootEntityRepository<TaskUpdateUserActionTypes, String>{
	
	/**
	 * Hands the whole list over in one call.
	 */
	void saveAll(List<TaskUpdateUserActionTypes> taskUpdateUserActionTypes);

}
