/*
 * Declares storage access for Task aggregates identified by String keys, plus a list save.
 */
package com.mimetia.dml.tasks.repo;

import com.mimetia.dml.repo.AggregateRootEntityRepository;
import com.mimetia.dml.tasks.aggr.Task;

import java.util.List;

public interface TaskRepository extends AggregateRootEntityRepository<Task, String> {
	/**
	 * Takes a whole list of tasks in one call.
	 */
	void saveAll(List<Task> entities);
	
}
