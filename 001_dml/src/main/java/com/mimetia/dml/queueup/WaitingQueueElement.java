/*
 * Declares an empty marker type for items held in a WaitingQueue.
 */
package com.mimetia.dml.queueup;

public interface WaitingQueueElement{
}
