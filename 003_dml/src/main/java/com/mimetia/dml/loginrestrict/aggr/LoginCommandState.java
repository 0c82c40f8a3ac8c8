/*
 * A command stays waiting until its login result is recorded, then becomes processed.
 */
package com.mimetia.dml.loginrestrict.aggr;

public enum LoginCommandState {

	waiting, processed

}
