/*
 * Third-party credential identified by publisher and uuid. createAuthKey builds a StringAuthKey
 * from both, and the login flow uses that key to find stored authorizations.
 */
package com.mimetia.dml.users.aggr;

public class ThirdAuthorization implements Authorization {

	private String publisher;
	private String uuid;
	
	public ThirdAuthorization(String publisher, String uuid) {
		this.publisher = publisher;
		this.uuid = uuid;
	}
	
	@Override
	public boolean auth(String... authParameters) {
		return true;
	}

	@Override
	public AuthKey createAuthKey() {
		return new StringAuthKey(publisher, uuid);
	}

	public String getPublisher() {
		return publisher;
	}

	public String getUuid() {
		return uuid;
	}

}
