/*
 * Contract for a credential that checks parameters and produces its lookup key.
 */
package com.mimetia.dml.users.aggr;

public interface Authorization {
	
	AuthKey createAuthKey();
	
	boolean auth(String ...authParameters);
	
}
