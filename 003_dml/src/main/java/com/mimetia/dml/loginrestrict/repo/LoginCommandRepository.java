/*
 * Stores login commands by key; tryLogin adds and removes them, and the other steps read them.
 */
package com.mimetia.dml.loginrestrict.repo;

import com.mimetia.dml.loginrestrict.aggr.LoginCommand;
import com.mimetia.dml.loginrestrict.aggr.LoginCommandKey;
import com.mimetia.dml.repo.AggregateRootEntityRepository;

public interface LoginCommandRepository extends AggregateRootEntityRepository<LoginCommand, LoginCommandKey> {

}
