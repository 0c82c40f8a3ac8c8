/*
 * Tracks, for one user, which sub-processes after login have reported finishing, and tells whether
 * all of them have.
 */
package com.mimetia.dml.loginrestrict.aggr;

import java.util.HashMap;
import java.util.Map;

public class LoginSubProcesses {

	private String userId;
	private Map<LoginSubProcess, Boolean> subProcFinishedStateMap;

	public LoginSubProcesses(String userId, LoginSubProcess... subProcs) {

		this.userId = userId;
		this.subProcFinishedStateMap = new HashMap<LoginSubProcess, Boolean>();
		for (LoginSubProcess subProc : subProcs) {
			// Each sub-process starts unfinished, and equal sub-processes share one entry.
			subProcFinishedStateMap.put(subProc, false);
		}

	}

	public void subProcessFinished(LoginSubProcess subProc) {
		// Marking a sub-process not given to the constructor adds it as finished.
		subProcFinishedStateMap.put(subProc, true);
	}

	public boolean isFinished() {
		// With no sub-processes the loop is skipped and the result is true.
		for (Boolean finished : subProcFinishedStateMap.values()) {
			if (!finished)
				return false;
		}
		return true;
	}

	public String getUserId() {
		return userId;
	}

}
