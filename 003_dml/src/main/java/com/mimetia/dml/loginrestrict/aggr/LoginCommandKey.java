/*
 * Identifies a login command and serves as its element in the waiting queue.
 */
package com.mimetia.dml.loginrestrict.aggr;

import com.mimetia.dml.queueup.WaitingQueueElement;

public interface LoginCommandKey extends WaitingQueueElement {
	
}
