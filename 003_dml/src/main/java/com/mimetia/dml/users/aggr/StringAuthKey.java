/*
 * hashCode mixes the same two fields that equals compares, so equal keys land in the same hash
 * bucket; a null publisher or uuid matches only null.
 */
package com.mimetia.dml.users.aggr;

import java.util.Objects;

/**
 * A third-party account's key: equal when publisher and uuid are equal.
 */
public class StringAuthKey implements AuthKey {

	private String publisher;
	private String uuid;

	public StringAuthKey(String publisher, String uuid) {
		this.publisher = publisher;
		this.uuid = uuid;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof StringAuthKey)) {
			return false;
		}
		StringAuthKey other = (StringAuthKey) o;
		return Objects.equals(publisher, other.publisher) && Objects.equals(uuid, other.uuid);
	}

	@Override
	public int hashCode() {
		return Objects.hash(publisher, uuid);
	}

}
