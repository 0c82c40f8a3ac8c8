/*
 * Outcome of thirdLogin. createUser marks a new member, banned with liftTime marks a refused
 * login, and lifted marks an expired ban cleared by this login. sessionId is set only when a
 * session was opened, while memberId is set on every path.
 */
package com.mimetia.dml.users.proc;

public class ThirdLoginResult {

	private boolean createUser;
	private boolean banned;
	/**
	 * Set only when banned is true; otherwise it stays zero.
	 */
	private long liftTime;
	private boolean lifted;
	private String sessionId;
	private Long memberId;

	public boolean isCreateUser() {
		return createUser;
	}

	public void setCreateUser(boolean createUser) {
		this.createUser = createUser;
	}

	public boolean isBanned() {
		return banned;
	}

	public void setBanned(boolean banned) {
		this.banned = banned;
	}

	public long getLiftTime() {
		return liftTime;
	}

	public void setLiftTime(long liftTime) {
		this.liftTime = liftTime;
	}

	public boolean isLifted() {
		return lifted;
	}

	public void setLifted(boolean lifted) {
		this.lifted = lifted;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

}
