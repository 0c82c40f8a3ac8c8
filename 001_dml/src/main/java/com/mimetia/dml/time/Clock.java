/*
 * Reports the system time plus an adjustable millisecond offset, which starts at zero.
 */
package com.mimetia.dml.time;

public class Clock {
    private long msShift;
    
    public long shift(long msShift) {
	this.msShift = msShift;
	return getTime();
    }
    
    public void clearShift() {
	msShift = 0;
    }
    
    public long getTime() {
	return System.currentTimeMillis() + msShift;
    }
    
    public long shiftToTime(long time) {
	// The offset is fixed at call time, so getTime then moves on from the target at the speed of
	// real time.
	msShift = time - System.currentTimeMillis();
	return getTime();
    }

    public long getMsShift() {
	return msShift;
    }
}
