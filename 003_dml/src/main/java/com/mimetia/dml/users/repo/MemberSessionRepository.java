/*
 * Stores each member's current session record, keyed by member id.
 */
package com.mimetia.dml.users.repo;

import com.mimetia.dml.repo.AggregateRootEntityRepository;
import com.mimetia.dml.users.aggr.MemberSession;

public interface MemberSessionRepository extends AggregateRootEntityRepository<MemberSession, Long> {


}
