/*
 * Stores member authorizations keyed by the credential's AuthKey, so login and binding can find
 * the owning member.
 */
package com.mimetia.dml.users.repo;

import com.mimetia.dml.repo.AggregateRootEntityRepository;
import com.mimetia.dml.users.aggr.AuthKey;
import com.mimetia.dml.users.aggr.MemberAuthorization;

public interface MemberAuthorizationRepository extends AggregateRootEntityRepository<MemberAuthorization, AuthKey> {

}
