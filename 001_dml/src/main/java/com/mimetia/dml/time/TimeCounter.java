/*
 * Tracks how many whole intervals have passed since a start time. update advances the stored count
 * and returns true when currTime reaches a later interval. isNewCount makes the same check without
 * changing any state. Static helpers build day, week or custom counters and test any of them for a
 * new period.
 */
package com.mimetia.dml.time;

public class TimeCounter {

    private long startCountTime;
    private long countItvlTime;
    private long count;

    public TimeCounter() {

    }

    public TimeCounter(long startCountTime, long countItvlTime) {
	this.startCountTime = startCountTime;
	this.countItvlTime = countItvlTime;
    }

    public TimeCounter(long startCountTime, long countItvlTime, long count) {
	this.startCountTime = startCountTime;
	this.countItvlTime = countItvlTime;
	this.count = count;
    }

    public void makeStartTimeEarlier(long timesEarlier) {
	startCountTime -= timesEarlier;
    }

    public void increaseCount() {
	count++;
    }

    public boolean update(long currTime) {
	// A time before the start never counts as a new interval.
	if (currTime < startCountTime) 
	    return false;
	// For example, start 0, interval 1000 and currTime 2500 give 2. A stored count of 1 then
	// becomes 2 and true is returned.
	long newCount = (currTime - startCountTime) / countItvlTime;
	if (newCount > count) {
	    count = newCount;
	    return true;
	}
	return false;
    }

    public boolean isNewCount(long currTime) {
	if (currTime < startCountTime) 
	    return false;
	long newCount = (currTime - startCountTime) / countItvlTime;
	if (newCount > count) {
	    return true;
	}
	return false;
    }

    public long getStartCountTime() {
	return startCountTime;
    }

    public long getCount() {
	return count;
    }

    public long getCountItvlTime() {
	return countItvlTime;
    }

    public void setStartCountTime(long startCountTime) {
	this.startCountTime = startCountTime;
    }

    public static boolean isNewDay(Object counter, long time) {
	if (counter instanceof DayCounter) 
	    return ((DayCounter)counter).isNewDay(time);
	if (counter instanceof WeekCounter) 
	    return ((WeekCounter)counter).isNewDay(time);
	if (counter instanceof TimeCounter) 
	    return ((TimeCounter)counter).isNewCount(time);
	// An unrecognised counter type gives false, and a null counter gives true.
	return null == counter; 
    }

    // strategy: 1 = day, 2 = week, 3 = custom (params: start time, interval)
    public static Object create(int strategy, long time, Object... params) {
	switch (strategy) {
	case 1:  return new DayCounter(time);
	case 2:  return new WeekCounter(time);
	// params must hold two boxed Long values, the start time and then the interval. Anything else
	// fails with a cast or index exception.
	case 3:  return new TimeCounter((Long)params[0], (Long)params[1]);
	default: return null;
	}
    }
}
