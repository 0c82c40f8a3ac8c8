package com.mimetia.dml.time;

import java.util.Calendar;

public class DayCounter {

    private TimeCounter timeCounter;

    /**
     * Leaves timeCounter null; every other method needs one of the other constructors.
     */
    public DayCounter() {
    }
    
    /**
     * Set the main start time here, at the start of the day of currTime.
     * All offsets should be relative to the first day.
     */
    public DayCounter(long currTime) {
	// Default time zone, so midnight is local midnight.
	Calendar cal = Calendar.getInstance();
	cal.setTimeInMillis(currTime);
	cal.set(Calendar.HOUR_OF_DAY, 0);
	cal.set(Calendar.MINUTE, 0);
	cal.set(Calendar.SECOND, 0);
	cal.set(Calendar.MILLISECOND, 0);
	// 86400000 ms is 24 hours; days lengthened or shortened by daylight saving are not adjusted
	// for.
	timeCounter = new TimeCounter(cal.getTimeInMillis(), 86400000L);
    }
    
    /**
     * Make the start day earlier by the given number of days.
     */
    public void makeStartDayEarlier(int daysEarlier) {
	// The long literal widens daysEarlier, so the product cannot overflow int.
	timeCounter.makeStartTimeEarlier(daysEarlier * 86400000L);
    }

    /**
     * startCountTime is used as given, not rounded to midnight.
     */
    public DayCounter(long startCountTime, long count) {
	timeCounter = new TimeCounter(startCountTime, 86400000L, count);
    }
    
    public void increaseCount() {
	timeCounter.increaseCount();
    }

    /**
     * Offset the main start time
     */
    public void offset(long offset) {
	timeCounter.setStartCountTime(timeCounter.getStartCountTime() + offset);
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
