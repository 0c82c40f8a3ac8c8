/*
 * Exercises third-party login, banning and account binding against in-memory repositories, with
 * member ids drawn from a counter. Each test logs in through the login helper, which passes the
 * same id getter and five repositories to RegisterAndLoginProcs.thirdLogin. The test then reads
 * those repositories directly to check what the call stored or removed. Ban and bind calls share
 * the same repositories, so a ban written to lifts is seen by the next login. Likewise, an
 * authorization added by binding is found by a later login under the second publisher.
 */
package com.mimetia.dml;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicLong;

import org.junit.jupiter.api.Test;

import com.mimetia.dml.users.aggr.Member;
import com.mimetia.dml.users.aggr.MemberAuthorization;
import com.mimetia.dml.users.aggr.MemberBanLift;
import com.mimetia.dml.users.aggr.MemberSession;
import com.mimetia.dml.users.aggr.Session;
import com.mimetia.dml.users.proc.MemberBanProcs;
import com.mimetia.dml.users.proc.MemberIdGetter;
import com.mimetia.dml.users.proc.RegisterAndLoginProcs;
import com.mimetia.dml.users.proc.ThirdLoginResult;
import com.mimetia.dml.users.repo.MemberAuthorizationRepository;
import com.mimetia.dml.users.repo.MemberBanLiftRepository;
import com.mimetia.dml.users.repo.MemberRepository;
import com.mimetia.dml.users.repo.MemberSessionRepository;
import com.mimetia.dml.users.repo.SessionRepository;

class UsersProcsTest {

    /**
     * Counter behind the id getter; incrementAndGet starting from 100 makes the first created
     * member 101 and the next 102, which the assertions rely on. JUnit 5 builds a new instance per
     * test method, so every test starts again from 100.
     */
    final AtomicLong lastId = new AtomicLong(100);
    final MemberIdGetter ids = lastId::incrementAndGet;
    /**
     * Each repository is built with the getter that supplies an entity's key: members and lifts by
     * member id, sessions by session id, member sessions by member id, and authorizations by auth
     * key.
     */
    final MemberRepository members = MemRepo.of(MemberRepository.class, Member::getMemberId);
    final SessionRepository sessions = MemRepo.of(SessionRepository.class, Session::getSessionId);
    final MemberSessionRepository memberSessions = MemRepo.of(MemberSessionRepository.class, MemberSession::getMemberId);
    final MemberAuthorizationRepository auths = MemRepo.of(MemberAuthorizationRepository.class, MemberAuthorization::getAuthKey);
    final MemberBanLiftRepository lifts = MemRepo.of(MemberBanLiftRepository.class, MemberBanLift::getMemberId);

    /**
     * Fixes the id getter and repositories so each call varies only the publisher, openid, login
     * time and session id.
     */
    private ThirdLoginResult login(String publisher, String openid, long time, String sessionId) {
	return RegisterAndLoginProcs.thirdLogin(publisher, openid, time, sessionId, ids, members, sessions, memberSessions, auths, lifts);
    }

    @Test
    void thirdLoginCreatesThenFindsTheMemberAndReplacesItsSession() {
	// The first login for a publisher and openid pair creates member 101 and stores session s1
	// with login time 10, linked from the member's session entry.
	ThirdLoginResult first = login("qq", "open-1", 10, "s1");
	assertTrue(first.isCreateUser());
	assertEquals(101L, first.getMemberId());
	assertEquals(10, sessions.getEntity("s1").getLoginTime());
	assertEquals("s1", memberSessions.getEntity(101L).getSessionId());

	// A second login with the same pair finds member 101 instead of creating one, deletes the old
	// session s1 and points the member's single session entry at s2.
	ThirdLoginResult second = login("qq", "open-1", 20, "s2");
	assertFalse(second.isCreateUser());
	assertEquals(101L, second.getMemberId());
	assertEquals("s2", second.getSessionId());
	assertNull(sessions.getEntity("s1"));
	assertEquals(101L, sessions.getEntity("s2").getMemberId());
	assertEquals("s2", memberSessions.getEntity(101L).getSessionId());

	// The same openid under another publisher is a separate identity, so a new member 102 is
	// created.
	assertEquals(102L, login("wx", "open-1", 30, "s3").getMemberId());
    }

    @Test
    void bannedMemberIsRefusedUntilTheLiftTime() {
	Long id = login("qq", "open-1", 10, "s1").getMemberId();
	Member member = members.getEntity(id);
	// ban returns false when the lift time equals the ban time (100 to 100) and true for 100 to
	// 500. A later ban to 600 on the already banned member returns false and leaves the stored
	// lift time at 500.
	assertFalse(MemberBanProcs.ban(member, 100, 100, lifts));
	assertTrue(MemberBanProcs.ban(member, 100, 500, lifts));
	assertFalse(MemberBanProcs.ban(member, 100, 600, lifts));
	assertEquals(500, lifts.getEntity(id).getLiftTime());

	// A login at 499, one before the lift time, is refused: the result carries the ban and lift
	// time 500, and no session is stored.
	ThirdLoginResult refused = login("qq", "open-1", 499, "s2");
	assertTrue(refused.isBanned());
	assertEquals(500, refused.getLiftTime());
	assertNull(refused.getSessionId());
	assertNull(sessions.getEntity("s2"));

	// A login at exactly the lift time lifts the ban during login: the member is unbanned, its
	// lift entry is removed and session s3 is granted.
	ThirdLoginResult lifted = login("qq", "open-1", 500, "s3");
	assertTrue(lifted.isLifted());
	assertFalse(lifted.isBanned());
	assertFalse(member.isBanned());
	assertNull(lifts.getEntity(id));
	assertEquals("s3", lifted.getSessionId());
    }

    @Test
    void liftBanByHand() {
	Long id = login("qq", "open-1", 10, "s1").getMemberId();
	Member member = members.getEntity(id);
	MemberBanProcs.ban(member, 10, 1000, lifts);
	// liftBan on null returns false. On a banned member it clears the flag and removes the lift
	// entry, so the next login reports no lift, and ban on null likewise returns false.
	assertFalse(MemberBanProcs.liftBan(null, lifts));
	assertTrue(MemberBanProcs.liftBan(member, lifts));
	assertFalse(member.isBanned());
	assertNull(lifts.getEntity(id));
	assertFalse(login("qq", "open-1", 20, "s2").isLifted());
	assertFalse(MemberBanProcs.ban(null, 10, 1000, lifts));
    }

    @Test
    void bindThirdAuthAddsASecondPublisherOnce() {
	Long id = login("qq", "open-1", 10, "s1").getMemberId();
	// Binding fails for unknown member 999, succeeds once for the real member, then fails for the
	// same wx auth again and for the member's existing qq auth.
	assertFalse(RegisterAndLoginProcs.bindThirdAuth("wx", "w-1", 999L, members, auths));
	assertTrue(RegisterAndLoginProcs.bindThirdAuth("wx", "w-1", id, members, auths));
	assertFalse(RegisterAndLoginProcs.bindThirdAuth("wx", "w-1", id, members, auths));
	assertFalse(RegisterAndLoginProcs.bindThirdAuth("qq", "open-1", id, members, auths));
	// A login through the newly bound wx auth resolves to the existing member instead of creating
	// a new one.
	ThirdLoginResult viaBound = login("wx", "w-1", 20, "s2");
	assertFalse(viaBound.isCreateUser());
	assertEquals(id, viaBound.getMemberId());
    }
}
