/*
 * Stores sub-process trackers by user id until every tracked sub-process has finished.
 */
package com.mimetia.dml.loginrestrict.repo;

import com.mimetia.dml.loginrestrict.aggr.LoginSubProcesses;
import com.mimetia.dml.repo.AggregateRootEntityRepository;

public interface LoginSubProcessesRepository extends AggregateRootEntityRepository<LoginSubProcesses, String> {
	
}
