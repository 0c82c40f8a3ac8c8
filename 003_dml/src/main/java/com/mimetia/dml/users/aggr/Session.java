/*
 * Login session linking a session id to a member and a login time, all fixed at construction with
 * no setters.
 */
package com.mimetia.dml.users.aggr;

public class Session {

	private String sessionId;
	private Long memberId;
	private long loginTime;

	public Session(String sessionId, Long memberId, long loginTime) {
		this.sessionId = sessionId;
		this.memberId = memberId;
		this.loginTime = loginTime;
	}

	public String getSessionId() {
		return sessionId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public long getLoginTime() {
		return loginTime;
	}

}
