/*
 * Counts the events that fall in the last unitTime milliseconds. update drops queued times older
 * than currTime minus unitTime and returns how many remain. getCurrentSpeed returns that count
 * without pruning.
 */
package com.mimetia.dml.time;

import java.util.LinkedList;
import java.util.Queue;

public class EventSpeedMeter {
    private long unitTime;
    private Queue<Long> eventTimeQueue;
    
    public EventSpeedMeter(long unitTime) {
	this.unitTime = unitTime;
	eventTimeQueue = new LinkedList<Long>();
    }
    
    public void addEventTime(long time) {
	eventTimeQueue.add(time);
    }
    
    public int update(long currTime) {
	long startCountTime = currTime - unitTime;
	while (!eventTimeQueue.isEmpty()) {
	    long eventTime = eventTimeQueue.peek();
	    // Pruning stops at the first time inside the window, so events must be added in
	    // non-decreasing time order.
	    if (eventTime >= startCountTime)
		break;
	    eventTimeQueue.poll();
	}
	return eventTimeQueue.size();
    }
    
    public int getCurrentSpeed() {
	return eventTimeQueue.size();
    }
}
