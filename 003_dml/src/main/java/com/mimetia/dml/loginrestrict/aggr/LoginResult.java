/*
 * Outcome of a main login process. A banned result skips sub-process tracking.
 */
package com.mimetia.dml.loginrestrict.aggr;

public interface LoginResult {

	String getUserId();

	boolean isBanned();

}
