/*
 * Links a credential key to the member id it belongs to and has no setters. The login flow finds
 * existing members through it.
 */
package com.mimetia.dml.users.aggr;

public class MemberAuthorization {

	private AuthKey authKey;
	private Long memberId;
	
	public MemberAuthorization(AuthKey authKey, Long memberId) {
		this.authKey = authKey;
		this.memberId = memberId;
	}

	public AuthKey getAuthKey() {
		return authKey;
	}

	public Long getMemberId() {
		return memberId;
	}

}
