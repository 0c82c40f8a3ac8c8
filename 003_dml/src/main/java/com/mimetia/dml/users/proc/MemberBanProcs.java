/*
 * Bans and unbans members, keeping the member's banned flag and its MemberBanLift expiry record in
 * step.
 */
package com.mimetia.dml.users.proc;

import com.mimetia.dml.users.aggr.Member;
import com.mimetia.dml.users.aggr.MemberBanLift;
import com.mimetia.dml.users.repo.MemberBanLiftRepository;

public class MemberBanProcs {

	public static boolean ban(Member member, long currTime, long liftTime, MemberBanLiftRepository memberBanLiftRepository) {
		if (member == null) {
			return false;
		}
		// A ban must end strictly after currTime, so liftTime equal to currTime is refused.
		if (liftTime <= currTime) {
			return false;
		}
		
		// Refusing a second ban leaves the existing expiry record unchanged.
		if (member.isBanned()) {
			return false;
		}
		member.ban();
		
		MemberBanLift banLift = new MemberBanLift(member.getMemberId());
		banLift.setLiftTime(liftTime);
		memberBanLiftRepository.putEntity(banLift);
		return true;
	}
	
	public static boolean liftBan(Member member, MemberBanLiftRepository memberBanLiftRepository) {
		if (member == null) {
			return false;
		}
		// Runs whether or not the member is currently banned.
		member.liftBan();
		memberBanLiftRepository.removeEntity(member.getMemberId());
		return true;
	}
	
}
