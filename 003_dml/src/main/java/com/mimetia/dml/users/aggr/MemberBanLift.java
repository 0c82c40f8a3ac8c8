/*
 * Records when a banned member's ban expires, keyed by member id. liftTime stays zero until it is
 * set, so a record with no time set counts as already due.
 */
package com.mimetia.dml.users.aggr;

public class MemberBanLift {

	private Long memberId;
	private long liftTime;
	
	public MemberBanLift(Long memberId) {
		this.memberId = memberId;
	}

	public long getLiftTime() {
		return liftTime;
	}

	public void setLiftTime(long liftTime) {
		this.liftTime = liftTime;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}
	
	/**
	 * The check is inclusive: with liftTime 100, currTime 100 returns true.
	 */
	public boolean isTimeToLift(long currTime) {
		return currTime >= liftTime;
	}
	
}
