/*
 * Storage access for UserActionTaskRegister aggregates keyed by UserIdActionTypeIdentity, adding
 * list save, list update and lookup by member.
 */
package com.mimetia.dml.tasks.repo;

import com.mimetia.dml.action.UserIdActionTypeIdentity;
import com.mimetia.dml.repo.AggregateRootEntityRepository;
import com.mimetia.dml.tasks.aggr.UserActionTaskRegister;

import java.util.List;

public interface UserActionTaskRegisterRepository extends  AggregateRootEntityRepository<UserActionTaskRegister, UserIdActionTypeIdentity>{
	
	void saveAll(List<UserActionTaskRegister> userActionTaskRegisters);
	
	/**
	 * Kept apart from saveAll, so list writes come in two forms.
	 */
	void updateAll(List<UserActionTaskRegister> userActionTaskRegisters);
	
	/**
	 * Returns a list, so one member id may match several registers.
	 */
	List<UserActionTaskRegister> findByMemberId(Long memberId);

}
