/*
 * Reports a tryLogin outcome. Each call sets at most one of three flags: free to log in; waiting,
 * with a position and a wait; or finished, with the result. Fields left unset keep their defaults
 * of false, 0 or null.
 */
package com.mimetia.dml.loginrestrict.proc;

import com.mimetia.dml.loginrestrict.aggr.LoginResult;

public class TryLoginResult {

	private boolean waitingInQueue;
	private boolean freeToLogin;
	private boolean loginFinished;
	private int positionInQueue;
	/**
	 * Counts the speed meter's unit times. It is Integer.MAX_VALUE when the processing speed is 0.
	 */
	private int unitTimesToWait;
	private LoginResult loginResult;

	public boolean isWaitingInQueue() {
		return waitingInQueue;
	}

	public void setWaitingInQueue(boolean waitingInQueue) {
		this.waitingInQueue = waitingInQueue;
	}

	public boolean isFreeToLogin() {
		return freeToLogin;
	}

	public void setFreeToLogin(boolean freeToLogin) {
		this.freeToLogin = freeToLogin;
	}

	public boolean isLoginFinished() {
		return loginFinished;
	}

	public void setLoginFinished(boolean loginFinished) {
		this.loginFinished = loginFinished;
	}

	public int getPositionInQueue() {
		return positionInQueue;
	}

	public void setPositionInQueue(int positionInQueue) {
		this.positionInQueue = positionInQueue;
	}

	public int getUnitTimesToWait() {
		return unitTimesToWait;
	}

	public void setUnitTimesToWait(int unitTimesToWait) {
		this.unitTimesToWait = unitTimesToWait;
	}

	public LoginResult getLoginResult() {
		return loginResult;
	}

	public void setLoginResult(LoginResult loginResult) {
		this.loginResult = loginResult;
	}

}
