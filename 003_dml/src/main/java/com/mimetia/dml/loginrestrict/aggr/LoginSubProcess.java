/*
 * Marks one task after login whose finishing LoginSubProcesses tracks.
 */
package com.mimetia.dml.loginrestrict.aggr;

public interface LoginSubProcess {

}
