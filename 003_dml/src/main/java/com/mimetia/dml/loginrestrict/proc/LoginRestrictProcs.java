/*
 * Throttles logins through a shared slot count, a waiting queue and two repositories, all passed
 * into static methods. tryLogin lets a caller in at once, queues it with a position and an
 * estimated wait, reports that it is still waiting, or hands back its finished result and discards
 * the command. updateAll releases queued keys up to the free slot count and returns their
 * parameters for the caller to run. loginMainProcessFinished records the result and starts
 * sub-process tracking, and loginSubProcessFinished frees the slot once every sub-process has
 * reported. Each finish time feeds the speed used for wait estimates.
 */
package com.mimetia.dml.loginrestrict.proc;

import com.mimetia.dml.loginrestrict.aggr.LoginCommand;
import com.mimetia.dml.loginrestrict.aggr.LoginCommandKey;
import com.mimetia.dml.loginrestrict.aggr.LoginCommandParameters;
import com.mimetia.dml.loginrestrict.aggr.LoginCommandState;
import com.mimetia.dml.loginrestrict.aggr.LoginResult;
import com.mimetia.dml.loginrestrict.aggr.LoginSubProcess;
import com.mimetia.dml.loginrestrict.aggr.LoginSubProcesses;
import com.mimetia.dml.loginrestrict.aggr.LoginSubProcessesManager;
import com.mimetia.dml.loginrestrict.repo.LoginCommandRepository;
import com.mimetia.dml.loginrestrict.repo.LoginSubProcessesRepository;
import com.mimetia.dml.queueup.WaitingQueue;

public class LoginRestrictProcs {

	public static TryLoginResult tryLogin(LoginCommandKey lgnCmdKey, LoginCommandParameters lgnCmdParas,
			LoginSubProcessesManager lgnSubProcsMgr, WaitingQueue lgnWtQue, LoginCommandRepository lgnCmdRepo) {

		TryLoginResult rslt = new TryLoginResult();
		LoginCommand lgnCmd = lgnCmdRepo.getEntity(lgnCmdKey);

		if (lgnCmd == null) {

			// A direct login takes no slot here; loginMainProcessFinished takes one once its
			// result arrives.
			if (lgnWtQue.isEmpty() && !lgnSubProcsMgr.isFullyProcessing()) {
				rslt.setFreeToLogin(true);
			} else {

				lgnWtQue.add(lgnCmdKey);
				int posiInQue = lgnWtQue.getPositionInQueue(lgnCmdKey);
				LoginCommand newLgnCmd = new LoginCommand(lgnCmdKey, lgnCmdParas);
				// Storing the command as waiting sends later calls with this key into the else
				// branch.
				lgnCmdRepo.putEntity(newLgnCmd);

				rslt.setWaitingInQueue(true);
				rslt.setPositionInQueue(posiInQue);

				int proceSpeed = lgnSubProcsMgr.getCurrentProcessingSpeed();
				int unitTimesToWait = 0;
				if (proceSpeed == 0) {
					unitTimesToWait = Integer.MAX_VALUE;
				} else {
					// For example, position 4 at speed 2 gives 5 / 2 = 2 units. Position 0 at
					// speed 2 gives 0, which is raised to 1. Before any login finishes, the
					// manager reports speed 1.
					unitTimesToWait = (posiInQue + 1) / proceSpeed;
					if (unitTimesToWait == 0)
						unitTimesToWait = 1;
				}

				rslt.setUnitTimesToWait(unitTimesToWait);

			}

		} else {

			LoginCommandState cmdState = lgnCmd.getState();

			if (cmdState.equals(LoginCommandState.waiting)) {

				rslt.setWaitingInQueue(true);

				int posiInQue = lgnWtQue.getPositionInQueue(lgnCmdKey);
				// A position of -1 is reported as 0.
				if (posiInQue == -1)
					posiInQue = 0;
				rslt.setPositionInQueue(posiInQue);

				int proceSpeed = lgnSubProcsMgr.getCurrentProcessingSpeed();
				int unitTimesToWait = 0;
				if (proceSpeed == 0) {
					unitTimesToWait = Integer.MAX_VALUE;
				} else {
					unitTimesToWait = (posiInQue + 1) / proceSpeed;
				}

				rslt.setUnitTimesToWait(unitTimesToWait);

			} else {

				// The result is handed back once, and the command is then removed so the next call
				// with this key starts afresh.
				rslt.setLoginFinished(true);
				rslt.setLoginResult(lgnCmd.getRslt());
				lgnCmdRepo.removeEntity(lgnCmdKey);

			}

		}

		return rslt;

	}

	/**
	 * Records the result on the stored command, if any. Direct logins have none. Unless banned, it
	 * starts sub-process tracking, which takes one processing slot; a queued login hands back the
	 * slot that updateAll held for it.
	 */
	public static void loginMainProcessFinished(LoginCommandKey lgnCmdKey, LoginResult lgnRslt,
			LoginSubProcessesManager lgnSubProcsMgr, LoginSubProcess[] subProcs, LoginSubProcessesRepository lgnSubProcsRepo,
			LoginCommandRepository lgnCmdRepo) {

		LoginCommand lgnCmd = lgnCmdRepo.getEntity(lgnCmdKey);
		if (lgnCmd != null) {
			lgnCmd.setRslt(lgnRslt);
			lgnCmd.setState(LoginCommandState.processed);
			lgnSubProcsMgr.oneProcessesCancelled();
		}

		// A banned login starts no sub-processes and takes no slot.
		if (!lgnRslt.isBanned()) {

			LoginSubProcesses newLgnSubProcs = new LoginSubProcesses(lgnRslt.getUserId(), subProcs);
			lgnSubProcsRepo.putEntity(newLgnSubProcs);
			lgnSubProcsMgr.oneProcessesStarted();

		}

	}

	public static void loginSubProcessFinished(String userId, LoginSubProcessesManager lgnSubProcsMgr,
			LoginSubProcess[] subProcs, LoginSubProcess finishedSubProc, long finishedTime,
			LoginSubProcessesRepository lgnSubProcsRepo) {

		LoginSubProcesses lgnSubProcs = lgnSubProcsRepo.getEntity(userId);
		// This covers an unknown user, or one whose tracking has already finished and been
		// removed.
		if (lgnSubProcs == null)
			return;
		lgnSubProcs.subProcessFinished(finishedSubProc);
		// The slot is freed and the finish time recorded only when every sub-process has reported.
		if (lgnSubProcs.isFinished()) {
			lgnSubProcsMgr.processesFinished(finishedTime);
			lgnSubProcsRepo.removeEntity(userId);
		}

	}

	/**
	 * Releases as many queued logins as there are free slots, in queue order. Polled commands stay
	 * stored as waiting, and hold their slot, until their main process finishes.
	 */
	public static UpdateAllResult updateAll(long currTime, LoginSubProcessesManager lgnSubProcsMgr,
			WaitingQueue lgnWtQue, LoginCommandRepository lgnCmdRepo) {

		UpdateAllResult rslt = new UpdateAllResult();
		// An empty queue returns here, so the speed meter is not updated on this call.
		if (lgnWtQue.isEmpty())
			return rslt;
		int freeCount = lgnSubProcsMgr.countFreeToProcess();
		if (freeCount > 0) {

			for (int i = 0; i < freeCount; i++) {
				// stop once the queue runs out before all free slots are used
				if (lgnWtQue.isEmpty())
					break;
				// Queue elements are the keys that tryLogin added.
				LoginCommandKey key = (LoginCommandKey) lgnWtQue.poll();
				LoginCommand lgnCmd = lgnCmdRepo.getEntity(key);
				rslt.addLoginCmdParas(lgnCmd.getParas());
				lgnSubProcsMgr.oneProcessesStarted();
			}

		}

		// The speed is refreshed with the current time on each call that finds a non-empty queue.
		lgnSubProcsMgr.updateProcessSpeed(currTime);

		return rslt;

	}

}
