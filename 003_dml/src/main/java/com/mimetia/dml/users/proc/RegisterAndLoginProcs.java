/*
 * Registers or logs in members by third-party credential, and binds further credentials to
 * existing members. thirdLogin looks up a MemberAuthorization by the key built from publisher and
 * openid. If none is found, it creates the authorization, member, session and member-session
 * records. If one is found, it first checks the ban expiry, then opens a new session and replaces
 * the member's previous one. bindThirdAuth attaches a credential only to a known member whose
 * credential is not yet held by anyone. Repositories are passed in on each call, so the class
 * keeps no state.
 */
package com.mimetia.dml.users.proc;

import com.mimetia.dml.users.aggr.Member;
import com.mimetia.dml.users.aggr.MemberAuthorization;
import com.mimetia.dml.users.aggr.MemberBanLift;
import com.mimetia.dml.users.aggr.MemberSession;
import com.mimetia.dml.users.aggr.Session;
import com.mimetia.dml.users.aggr.ThirdAuthorization;
import com.mimetia.dml.users.repo.MemberAuthorizationRepository;
import com.mimetia.dml.users.repo.MemberBanLiftRepository;
import com.mimetia.dml.users.repo.MemberRepository;
import com.mimetia.dml.users.repo.MemberSessionRepository;
import com.mimetia.dml.users.repo.SessionRepository;

/**
 * 注册、登录相关的流程。
 * 
 * 其中liftTime为封号到期的时间。
 * MemberBanLift此实体集主要用于存储封号到期的时间。
 *
 */
public class RegisterAndLoginProcs {

	/**
	 * The result's createUser flag tells new members from returning ones. A member who is still
	 * banned gets banned and liftTime set, and no session is opened.
	 */
	public static ThirdLoginResult thirdLogin(String publisher, String openid, long loginTime, String sessionId, MemberIdGetter memberIdGetter,
											  MemberRepository memberRepository, SessionRepository sessionRepository, MemberSessionRepository memberSessionRepository, MemberAuthorizationRepository memberAuthorizationRepository,
											  MemberBanLiftRepository memberBanLiftRepository) {
		ThirdLoginResult result = new ThirdLoginResult();
		ThirdAuthorization openidAuth = new ThirdAuthorization(publisher, openid);
		MemberAuthorization memberAuthorization = memberAuthorizationRepository.getEntity(openidAuth.createAuthKey());
		if(memberAuthorization == null) {
			// Only the new-member path takes an id from memberIdGetter.
			Long memberId = memberIdGetter.getMemberId();
			memberAuthorization = new MemberAuthorization(openidAuth.createAuthKey(), memberId);
			memberAuthorizationRepository.putEntity(memberAuthorization);

			Member member = new Member(memberId);
			memberRepository.putEntity(member);

			Session session = new Session(sessionId, memberId, loginTime);
			sessionRepository.putEntity(session);

			MemberSession memberSession = new MemberSession(memberId, sessionId);
			memberSessionRepository.putEntity(memberSession);

			result.setSessionId(sessionId);
			result.setMemberId(memberId);
			result.setCreateUser(true);
		} else {
			Member member = memberRepository.getEntity(memberAuthorization.getMemberId());
			result.setMemberId(member.getMemberId());
			//封号解除逻辑
			if(member.isBanned()) {
				MemberBanLift memberBanLift = memberBanLiftRepository.getEntity(member.getMemberId());
				if(!memberBanLift.isTimeToLift(loginTime)) {
					result.setBanned(true);
					result.setLiftTime(memberBanLift.getLiftTime());
					// Returns before any session is stored, so sessionId stays null in the result.
					return result;
				}
				// Same steps as MemberBanProcs.liftBan, done inline.
				member.liftBan();
				memberBanLiftRepository.removeEntity(member.getMemberId());
				result.setLifted(true);
			}

			Session session = new Session(sessionId, member.getMemberId(), loginTime);
			sessionRepository.putEntity(session);
			result.setSessionId(sessionId);

			// If the member already has a record, its old session is deleted and the record takes
			// the new id. Otherwise a new record is stored.
			MemberSession memberSession = memberSessionRepository.getEntity(member.getMemberId());
			if(memberSession != null) {
				sessionRepository.removeEntity(memberSession.getSessionId());
				memberSession.setSessionId(sessionId);
			} else {
				memberSession = new MemberSession(member.getMemberId(), sessionId);
				memberSessionRepository.putEntity(memberSession);
			}

			result.setCreateUser(false);
		}
		return result;
	}

	public static boolean bindThirdAuth(String publisher, String openid, Long memberId, MemberRepository memberRepository, MemberAuthorizationRepository memberAuthorizationRepository) {
		// Binding fails for an unknown member.
		if(!memberRepository.hasEntity(memberId)) {
			return false;
		}

		ThirdAuthorization openidAuth = new ThirdAuthorization(publisher, openid);
		MemberAuthorization memberAuthorization = memberAuthorizationRepository.getEntity(openidAuth.createAuthKey());
		// Also fails if any member, including this one, already holds the credential.
		if(memberAuthorization != null) {
			return false;
		}

		memberAuthorization = new MemberAuthorization(openidAuth.createAuthKey(), memberId);
		memberAuthorizationRepository.putEntity(memberAuthorization);

		return true;
	}

}
