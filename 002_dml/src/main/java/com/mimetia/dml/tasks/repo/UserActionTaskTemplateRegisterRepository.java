/*
 * Storage access for UserActionTaskTemplateRegister aggregates, keyed directly by a UserActionType
 * value rather than a String; no methods added.
 */
package com.mimetia.dml.tasks.repo;

import com.mimetia.dml.action.UserActionType;
import com.mimetia.dml.repo.AggregateRootEntityRepository;
import com.mimetia.dml.tasks.aggr.UserActionTaskTemplateRegister;

public interface UserActionTaskTemplateRegisterRepository extends 
	AggregateRootEntityRepository<UserActionTaskTemplateRegister, UserActionType> {

}
