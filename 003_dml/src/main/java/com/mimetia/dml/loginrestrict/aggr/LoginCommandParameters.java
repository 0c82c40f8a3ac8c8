/*
 * Parameters returned by updateAll so the caller can start a queued login.
 */
package com.mimetia.dml.loginrestrict.aggr;

public interface LoginCommandParameters {

}
