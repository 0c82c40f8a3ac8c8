/*
 * Counts whole weeks since a start time by handing the work to a TimeCounter with a seven-day
 * interval.
 */
package com.mimetia.dml.time;

import java.util.Calendar;

public class WeekCounter {

    private TimeCounter timeCounter;

    public WeekCounter() {
    }
    
    public WeekCounter(long currTime) {
	Calendar cal = Calendar.getInstance();
	cal.setTimeInMillis(currTime);
	// This moves to the Monday of the calendar week that holds currTime, as the default locale
	// defines the week. Where weeks start on Sunday, a Sunday input therefore moves forward to the
	// next day.
	cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
	cal.set(Calendar.HOUR_OF_DAY, 0);
	cal.set(Calendar.MINUTE, 0);
	cal.set(Calendar.SECOND, 0);
	cal.set(Calendar.MILLISECOND, 0);
	timeCounter = new TimeCounter(cal.getTimeInMillis(), 604800000L);
    }

    /**
     * Resumes a counter from a saved start time and count, with no alignment to Monday.
     */
    public WeekCounter(long startCountTime, long count) {
	timeCounter = new TimeCounter(startCountTime, 604800000L, count);
    }

    public boolean update(long currTime) {
	return timeCounter.update(currTime);
    }

    public long getStartCountTime() {
	return timeCounter.getStartCountTime();
    }

    public long getCount() {
	return timeCounter.getCount();
    }

    public boolean isNewDay(long currTime) {
	return timeCounter.isNewCount(currTime);
    }

    public TimeCounter getTimeCounter() {
	return timeCounter;
    }
}
