/*
 * Collects, in poll order, the parameters of the commands that updateAll released from the queue.
 */
package com.mimetia.dml.loginrestrict.proc;

import com.mimetia.dml.loginrestrict.aggr.LoginCommandParameters;

import java.util.ArrayList;
import java.util.List;

public class UpdateAllResult {

	/**
	 * The list is empty when nothing was released.
	 */
	private List<LoginCommandParameters> freeToLoginCmdParas = new ArrayList<>();

	public void addLoginCmdParas(LoginCommandParameters paras) {
		freeToLoginCmdParas.add(paras);
	}

	public List<LoginCommandParameters> getFreeToLoginCmdParas() {
		return freeToLoginCmdParas;
	}

}
