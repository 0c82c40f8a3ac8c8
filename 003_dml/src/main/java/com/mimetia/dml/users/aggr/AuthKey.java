/*
 * Empty marker type whose instances key stored member authorizations by credential.
 */
package com.mimetia.dml.users.aggr;

public interface AuthKey {

}
