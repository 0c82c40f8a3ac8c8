/*
 * Storage access for TaskUpdater aggregates keyed by String, with a list-based save added.
 */
package com.mimetia.dml.tasks.repo;

import com.mimetia.dml.repo.AggregateRootEntityRepository;
import com.mimetia.dml.tasks.aggr.TaskUpdater;

import java.util.List;

public interface TaskUpdaterRepository extends AggregateRootEntityRepository<TaskUpdater, String> {
	
	/**
	 * Takes many updaters in one call.
	 */
	void saveAll(List<TaskUpdater> taskUpdaters);

}
