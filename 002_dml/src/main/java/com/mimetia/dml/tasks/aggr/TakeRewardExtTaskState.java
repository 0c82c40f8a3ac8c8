/*
 * A non-basic task state from which Task.takeReward pays out.
 */
package com.mimetia.dml.tasks.aggr;

public enum TakeRewardExtTaskState implements TaskState {
	toTakeReward;
}
