/*
 * Checks the time utilities and the waiting queue against explicit millisecond timestamps. It
 * covers interval counters and their factory, day and week counters aligned to local calendar
 * boundaries, a shiftable clock, a sliding-window event rate meter, FIFO queue positions and the
 * UUID id format. Only the day, week and clock checks start from the current system time.
 */
package com.mimetia.dml;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.mimetia.dml.id.UUIDIdGenerator;
import com.mimetia.dml.queueup.WaitingQueue;
import com.mimetia.dml.queueup.WaitingQueueElement;
import com.mimetia.dml.time.Clock;
import com.mimetia.dml.time.DayCounter;
import com.mimetia.dml.time.EventSpeedMeter;
import com.mimetia.dml.time.TimeCounter;
import com.mimetia.dml.time.WeekCounter;

class TimeAndQueueTest {

    private static final long DAY = 86400000L;

    @Test
    void timeCounterCountsWholeIntervalsOnce() {
	// Starting at 1000 with 1000 ms intervals, 1999 is still inside the first interval; 3500 is
	// two whole intervals later, so one update moves the count from 0 to 2, while isNewCount only
	// reports it and leaves the count unchanged.
	TimeCounter c = new TimeCounter(1000, 1000);
	assertFalse(c.update(500));
	assertFalse(c.update(1999));
	assertTrue(c.isNewCount(3500));
	assertEquals(0, c.getCount());
	assertTrue(c.update(3500));
	assertEquals(2, c.getCount());
	// With the count at 2 the next boundary is 4000, so 3900 is not new; increaseCount pushes the
	// boundary one interval further to 5000, so 4100 is not new but 5000 is.
	assertFalse(c.update(3900));
	c.increaseCount();
	assertFalse(c.update(4100));
	assertTrue(c.update(5000));
    }

    @Test
    void countersCreatedByStrategy() {
	long now = System.currentTimeMillis();
	// Strategy 1 yields a day counter, 2 a week counter, and 4 yields null.
	assertTrue(TimeCounter.create(1, now) instanceof DayCounter);
	assertTrue(TimeCounter.create(2, now) instanceof WeekCounter);
	// Strategy 3 takes an explicit start of 0 and an interval of 10, so time 10 already begins a
	// new period.
	Object custom = TimeCounter.create(3, now, 0L, 10L);
	assertTrue(TimeCounter.isNewDay(custom, 10));
	assertNull(TimeCounter.create(4, now));
	// isNewDay treats a missing counter as a new day and an object that is not a counter as not
	// new.
	assertTrue(TimeCounter.isNewDay(null, now));
	assertFalse(TimeCounter.isNewDay("x", now));
    }

    @Test
    void dayCounterRollsOverAtLocalMidnight() {
	Calendar cal = Calendar.getInstance();
	// 23:30 local time must be aligned back to 00:00:00.000 of the same day.
	cal.set(2026, Calendar.JUNE, 10, 23, 30, 0);
	DayCounter day = new DayCounter(cal.getTimeInMillis());
	cal.set(2026, Calendar.JUNE, 10, 0, 0, 0);
	cal.set(Calendar.MILLISECOND, 0);
	assertEquals(cal.getTimeInMillis(), day.getStartCountTime());
	// The day ends one millisecond before the next midnight: start + DAY - 1 is still day 0, while
	// start + DAY begins day 1.
	assertFalse(day.isNewDay(day.getStartCountTime() + DAY - 1));
	assertTrue(TimeCounter.isNewDay(day, day.getStartCountTime() + DAY));
	assertTrue(day.update(day.getStartCountTime() + DAY));
	assertEquals(1, day.getCount());
	// After makeStartDayEarlier(2), a time 3 days past the start is expected to be a new day;
	// after offset(DAY), the same lookahead from the shifted start is not.
	day.makeStartDayEarlier(2);
	assertTrue(day.update(day.getStartCountTime() + 3 * DAY));
	day.offset(DAY);
	assertFalse(day.update(day.getStartCountTime() + 3 * DAY));
    }

    @Test
    void weekCounterRollsOverAfterSevenDays() {
	// The week start is aligned to a Monday in the default time zone, whatever weekday the test
	// runs on.
	WeekCounter week = new WeekCounter(System.currentTimeMillis());
	Calendar start = Calendar.getInstance();
	start.setTimeInMillis(week.getStartCountTime());
	assertEquals(Calendar.MONDAY, start.get(Calendar.DAY_OF_WEEK));
	assertFalse(week.update(week.getStartCountTime() + 7 * DAY - 1));
	assertTrue(TimeCounter.isNewDay(week, week.getStartCountTime() + 7 * DAY));
	assertTrue(week.update(week.getStartCountTime() + 7 * DAY));
	assertEquals(1, week.getCount());
    }

    @Test
    void clockShifts() {
	Clock clock = new Clock();
	// shiftToTime must land at or after a target five days ahead.
	long target = System.currentTimeMillis() + 5 * DAY;
	assertTrue(clock.shiftToTime(target) >= target);
	// After shift(1000) the shift reads exactly 1000, not five days plus 1000, and clearShift must
	// bring getTime back within a second of the system time.
	clock.shift(1000);
	assertEquals(1000, clock.getMsShift());
	clock.clearShift();
	assertTrue(Math.abs(clock.getTime() - System.currentTimeMillis()) < 1000);
    }

    @Test
    void eventSpeedMeterKeepsEventsInTheWindow() {
	// With a 1000 ms window, an update at 1100 counts the events at 100, 500 and 1200, including
	// the later one. At 1500 only the event at 100 has dropped out, and the event at 500, exactly
	// 1000 ms old, is kept. At 5000 none remain.
	EventSpeedMeter meter = new EventSpeedMeter(1000);
	meter.addEventTime(100);
	meter.addEventTime(500);
	meter.addEventTime(1200);
	assertEquals(3, meter.update(1100));
	assertEquals(2, meter.update(1500));
	assertEquals(2, meter.getCurrentSpeed());
	assertEquals(0, meter.update(5000));
    }

    @Test
    void waitingQueueIsFifo() {
	WaitingQueue q = new WaitingQueue();
	WaitingQueueElement a = new WaitingQueueElement() {};
	WaitingQueueElement b = new WaitingQueueElement() {};
	q.add(a);
	q.add(b);
	// Positions are zero-based and an element never added gives -1; polling the head moves b from
	// position 1 to 0.
	assertEquals(1, q.getPositionInQueue(b));
	assertEquals(-1, q.getPositionInQueue(new WaitingQueueElement() {}));
	assertSame(a, q.poll());
	assertEquals(0, q.getPositionInQueue(b));
	assertSame(b, q.poll());
	assertTrue(q.isEmpty());
	// An empty queue returns null from poll instead of throwing.
	assertNull(q.poll());
    }

    @Test
    void uuidIdsAreUnique() {
	UUIDIdGenerator gen = new UUIDIdGenerator();
	Set<String> ids = new HashSet<>();
	for (int i = 0; i < 100; i++) {
	    String id = gen.generateId();
	    // Each id is expected in the 36-character textual UUID form, and 100 draws must give 100
	    // distinct ids.
	    assertEquals(36, id.length());
	    ids.add(id);
	}
	assertEquals(100, ids.size());
    }
}
