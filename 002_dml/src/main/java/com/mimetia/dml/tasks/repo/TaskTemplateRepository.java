/*
 * Storage access for TaskTemplate aggregates keyed by String, adding nothing to the inherited
 * contract.
 */
package com.mimetia.dml.tasks.repo;

import com.mimetia.dml.repo.AggregateRootEntityRepository;
import com.mimetia.dml.tasks.aggr.TaskTemplate;

public interface TaskTemplateRepository extends AggregateRootEntityRepository<TaskTemplate, String>{

}
