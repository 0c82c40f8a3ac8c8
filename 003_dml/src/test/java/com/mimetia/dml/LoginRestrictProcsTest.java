/*
 * Drives the login restriction processes with a manager that has one place, a FIFO waiting queue,
 * and MemRepo command and sub-process repositories. A login runs its main process and then each
 * sub-process, and its place is freed only after every sub-process has finished. updateAll then
 * releases queued logins into free places in order. A banned login finishes without taking a place
 * or leaving a sub-process record.
 */
package com.mimetia.dml;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.mimetia.dml.loginrestrict.aggr.LoginCommand;
import com.mimetia.dml.loginrestrict.aggr.LoginCommandKey;
import com.mimetia.dml.loginrestrict.aggr.LoginCommandParameters;
import com.mimetia.dml.loginrestrict.aggr.LoginResult;
import com.mimetia.dml.loginrestrict.aggr.LoginSubProcess;
import com.mimetia.dml.loginrestrict.aggr.LoginSubProcesses;
import com.mimetia.dml.loginrestrict.aggr.LoginSubProcessesManager;
import com.mimetia.dml.loginrestrict.proc.LoginRestrictProcs;
import com.mimetia.dml.loginrestrict.proc.TryLoginResult;
import com.mimetia.dml.loginrestrict.repo.LoginCommandRepository;
import com.mimetia.dml.loginrestrict.repo.LoginSubProcessesRepository;
import com.mimetia.dml.queueup.WaitingQueue;

class LoginRestrictProcsTest {

    enum Sub implements LoginSubProcess { ROLE, BAG }

    /** A member's login: its own key, parameters and result. */
    record Login(String userId, boolean isBanned) implements LoginCommandKey, LoginCommandParameters, LoginResult {
	public String getUserId() { return userId; }
    }

    /**
     * One place, so a single login whose main process has finished fills the manager.
     */
    final LoginSubProcessesManager mgr = new LoginSubProcessesManager(1, 1000);
    final WaitingQueue queue = new WaitingQueue();
    /**
     * Tests look commands up by the Login record, which serves as the command key here.
     */
    final LoginCommandRepository cmds = MemRepo.of(LoginCommandRepository.class, LoginCommand::getKey);
    final LoginSubProcessesRepository subs = MemRepo.of(LoginSubProcessesRepository.class, LoginSubProcesses::getUserId);
    /**
     * Every login has both sub-processes to finish before its place is freed.
     */
    final Sub[] subProcs = Sub.values();

    private TryLoginResult tryLogin(Login l) {
	return LoginRestrictProcs.tryLogin(l, l, mgr, queue, cmds);
    }

    private void mainFinished(Login l) {
	LoginRestrictProcs.loginMainProcessFinished(l, l, mgr, subProcs, subs, cmds);
    }

    private void subFinished(Login l, Sub sub, long time) {
	LoginRestrictProcs.loginSubProcessFinished(l.userId(), mgr, subProcs, sub, time, subs);
    }

    @Test
    void loginPastTheLimitWaitsUntilAPlaceIsFree() {
	Login a = new Login("a", false), b = new Login("b", false);
	// With the place free, a first login may proceed at once, and finishing its main process fills
	// the only place.
	assertTrue(tryLogin(a).isFreeToLogin());
	mainFinished(a);
	assertTrue(mgr.isFullyProcessing());

	// b waits at position 0 with an estimate of 1 unit time.
	TryLoginResult waiting = tryLogin(b);
	assertTrue(waiting.isWaitingInQueue());
	assertEquals(0, waiting.getPositionInQueue());
	assertEquals(1, waiting.getUnitTimesToWait());
	// Nothing is released while a's sub-processes still run.
	assertTrue(LoginRestrictProcs.updateAll(10, mgr, queue, cmds).getFreeToLoginCmdParas().isEmpty());

	subFinished(a, Sub.ROLE, 20);
	assertTrue(mgr.isFullyProcessing());
	// Only after the last sub-process does the place free up and a's sub-process record disappear.
	subFinished(a, Sub.BAG, 30);
	assertFalse(mgr.isFullyProcessing());
	assertNull(subs.getEntity("a"));

	// updateAll polls b from the queue and frees it. b's own retry still reports waiting at
	// position 0 until its main process finishes. After that the retry returns b's result and
	// clears its command.
	assertEquals(List.of(b), LoginRestrictProcs.updateAll(40, mgr, queue, cmds).getFreeToLoginCmdParas());
	assertTrue(queue.isEmpty());
	TryLoginResult polled = tryLogin(b);
	assertTrue(polled.isWaitingInQueue());
	assertEquals(0, polled.getPositionInQueue());
	assertEquals(1, polled.getUnitTimesToWait());

	mainFinished(b);
	TryLoginResult finished = tryLogin(b);
	assertTrue(finished.isLoginFinished());
	assertSame(b, finished.getLoginResult());
	assertNull(cmds.getEntity(b));
    }

    @Test
    void queuedLoginsKeepTheirOrderAndEstimateTheirWait() {
	Login a = new Login("a", false), b = new Login("b", false), c = new Login("c", false), d = new Login("d", false);
	tryLogin(a);
	mainFinished(a);
	tryLogin(b);
	subFinished(a, Sub.ROLE, 100);
	subFinished(a, Sub.BAG, 100);
	// A free place does not let a newcomer overtake the queue.
	TryLoginResult third = tryLogin(c);
	// Position 1 gives an estimate of 2 unit times, against 1 for position 0 earlier.
	assertTrue(third.isWaitingInQueue());
	assertEquals(1, third.getPositionInQueue());
	assertEquals(2, third.getUnitTimesToWait());
	// At 2000, b is released into the place that a freed at 100.
	assertEquals(List.of(b), LoginRestrictProcs.updateAll(2000, mgr, queue, cmds).getFreeToLoginCmdParas());
	// Nothing finished within the last unit time: no estimate.
	assertEquals(0, mgr.getCurrentProcessingSpeed());
	// With a speed of 0, the wait is reported as Integer.MAX_VALUE for the queued c and the
	// newcomer d alike.
	assertEquals(Integer.MAX_VALUE, tryLogin(c).getUnitTimesToWait());
	assertEquals(Integer.MAX_VALUE, tryLogin(d).getUnitTimesToWait());
    }

    @Test
    void aReleasedLoginHoldsItsPlaceUntilItsMainProcessEnds() {
	Login a = new Login("a", false), b = new Login("b", true), c = new Login("c", false);
	tryLogin(a);
	mainFinished(a);
	// b is banned, but it queues like any other login; the ban only takes effect when its main
	// process finishes.
	tryLogin(b);
	tryLogin(c);
	subFinished(a, Sub.ROLE, 10);
	subFinished(a, Sub.BAG, 10);
	assertEquals(List.of(b), LoginRestrictProcs.updateAll(20, mgr, queue, cmds).getFreeToLoginCmdParas());
	// b's main process is still running, so the next tick lets nobody else in.
	assertTrue(LoginRestrictProcs.updateAll(30, mgr, queue, cmds).getFreeToLoginCmdParas().isEmpty());
	// b turns out banned and hands its place on to c.
	mainFinished(b);
	// c is released at the next tick once b gives up the place.
	assertEquals(List.of(c), LoginRestrictProcs.updateAll(40, mgr, queue, cmds).getFreeToLoginCmdParas());
	mainFinished(c);
	// c now holds the only place, so none is free.
	assertEquals(0, mgr.countFreeToProcess());
    }

    @Test
    void bannedLoginTakesNoPlace() {
	Login banned = new Login("x", true);
	// A banned login may proceed, but finishing its main process leaves the place open and stores
	// no sub-process record, and a sub-process finish reported for it counts nothing.
	assertTrue(tryLogin(banned).isFreeToLogin());
	mainFinished(banned);
	assertFalse(mgr.isFullyProcessing());
	assertNull(subs.getEntity("x"));
	subFinished(banned, Sub.ROLE, 1);
	assertEquals(0, mgr.getProcessedCount());
    }
}
