/*
 * Member with a ban flag that ban sets and liftBan clears; a new member starts unbanned.
 */
package com.mimetia.dml.users.aggr;

public class Member {

	private Long memberId;
	private boolean banned;

	public Member(Long memberId) {
		this.memberId = memberId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public boolean isBanned() {
		return banned;
	}

	public void ban() {
		this.banned = true;
	}

	public void liftBan() {
		this.banned = false;
	}

}
