/*
 * Stores each member's ban expiry record, keyed by member id.
 */
package com.mimetia.dml.users.repo;

import com.mimetia.dml.repo.AggregateRootEntityRepository;
import com.mimetia.dml.users.aggr.MemberBanLift;

public interface MemberBanLiftRepository extends AggregateRootEntityRepository<MemberBanLift, Long> {

	
	
}
