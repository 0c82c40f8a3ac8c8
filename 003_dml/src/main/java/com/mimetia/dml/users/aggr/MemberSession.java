/*
 * Holds a member's current session id and is stored by member id. Login replaces the id here when
 * the member logs in again.
 */
package com.mimetia.dml.users.aggr;

public class MemberSession {

	private Long memberId;
	private String sessionId;
	
	public MemberSession(Long memberId, String sessionId) {
		this.memberId = memberId;
		this.sessionId = sessionId;
	}
	
	public Long getMemberId() {
		return memberId;
	}
	
	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	
}
