/*
 * Stores members by id. hasEntity lets bindThirdAuth check that a member exists before binding.
 */
package com.mimetia.dml.users.repo;

import com.mimetia.dml.repo.AggregateRootEntityRepository;
import com.mimetia.dml.users.aggr.Member;

public interface MemberRepository extends AggregateRootEntityRepository<Member, Long> {
	
	boolean hasEntity(Long memberId);

}
