/*
 * Supplies the id given to a member created during third-party login.
 */
package com.mimetia.dml.users.proc;

public interface MemberIdGetter {

	Long getMemberId();
	
}
