/*
 * Binds a task id to a TaskUpdateStrategy and forwards each call to that strategy unchanged.
 * taskId is only stored and is never passed to the strategy, so the caller must supply the
 * matching Task. No constructor sets strategy, so setStrategy must be called before any forwarding
 * method.
 */
package com.mimetia.dml.tasks.aggr;

import com.mimetia.dml.action.UserAction;
import com.mimetia.dml.action.UserActionType;

import java.util.Set;

public class TaskUpdater {
	private String taskId;
	private TaskUpdateStrategy strategy;

	public boolean filterToUpdate(UserAction userAction) {
		return strategy.filterToUpdate(userAction);
	}

	public boolean update(UserAction userAction, final Task wrappingTask) {
		return strategy.update(userAction, wrappingTask);
	}

	public Set<UserActionType> getUserActionTypesToUpdateTask(Task task) {
		return strategy.getUserActionTypesToUpdateTask(task);
	}

	public UserAction getUserActionOfTaskCompletion(Task task) {
		return strategy.getUserActionOfTaskCompletion(task);
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public void setStrategy(TaskUpdateStrategy strategy) {
		this.strategy = strategy;
	}

	public String getTaskId() {
		return taskId;
	}

	public TaskUpdateStrategy getStrategy() {
		return strategy;
	}

}
