package com.mimetia.dml.loginrestrict.aggr;

import com.mimetia.dml.time.EventSpeedMeter;

/**
 * Counts logins released from the queue or whose sub-processes are still running, against the
 * maxProcessCount cap, and measures how fast they finish.
 */
public class LoginSubProcessesManager {

	private int processCount;
	private int maxProcessCount;
	private int processedCount;
	private EventSpeedMeter processingSpeedMeter;

	public LoginSubProcessesManager(int maxProcessCount, long unitTime) {

		this.maxProcessCount = maxProcessCount;
		this.processingSpeedMeter = new EventSpeedMeter(unitTime);

	}

	public boolean isFullyProcessing() {
		return processCount >= maxProcessCount;
	}

	/**
	 * This can be negative, because starts are counted without checking the cap. updateAll treats
	 * values of zero or less as no free slot.
	 */
	public int countFreeToProcess() {
		return maxProcessCount - processCount;
	}

	public int getCurrentProcessingSpeed() {
		// Before anything has finished, it reports speed 1 so that wait estimates stay finite.
		if (processedCount > 0)
			return processingSpeedMeter.getCurrentSpeed();
		else
			return 1;
	}

	public void oneProcessesStarted() {
		processCount++;
	}

	/**
	 * Frees a slot taken by oneProcessesStarted, such as the one updateAll holds for a released login.
	 */
	public void oneProcessesCancelled() {
		processCount--;
	}

	public int getProcessedCount() {
		return processedCount;
	}

	/**
	 * Called once per login whose last sub-process finished. It frees one slot.
	 */
	public void processesFinished(long finishedTime) {

		processedCount++;
		processCount--;
		processingSpeedMeter.addEventTime(finishedTime);

	}

	public void updateProcessSpeed(long currTime) {

		processingSpeedMeter.update(currTime);

	}

}
