/*
 * Holds one queued login, with its key, parameters and result. It starts as waiting;
 * loginMainProcessFinished sets the result and marks it processed. The result stays null until
 * then.
 */
package com.mimetia.dml.loginrestrict.aggr;

public class LoginCommand {

	private LoginCommandKey key;
	private LoginResult rslt;
	private LoginCommandParameters paras;
	private LoginCommandState state;

	public LoginCommand(LoginCommandKey key, LoginCommandParameters paras) {
		this.key = key;
		this.paras = paras;
		this.state = LoginCommandState.waiting;
	}

	public LoginCommandKey getKey() {
		return key;
	}

	public LoginResult getRslt() {
		return rslt;
	}

	public LoginCommandParameters getParas() {
		return paras;
	}

	public LoginCommandState getState() {
		return state;
	}

	public void setRslt(LoginResult rslt) {
		this.rslt = rslt;
	}

	public void setState(LoginCommandState state) {
		this.state = state;
	}

}
