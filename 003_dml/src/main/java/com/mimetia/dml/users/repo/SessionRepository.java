/*
 * Stores login sessions keyed by their session id string.
 */
package com.mimetia.dml.users.repo;

import com.mimetia.dml.repo.AggregateRootEntityRepository;
import com.mimetia.dml.users.aggr.Session;

public interface SessionRepository extends AggregateRootEntityRepository<Session, String> {

}
