/*
 * Pairs a task id with the set of user action types it listens to. The set is stored and returned
 * by reference, so a change made through either side shows in the other.
 */
package com.mimetia.dml.tasks.aggr;

import com.mimetia.dml.action.UserActionType;

import java.util.Set;

/**
 * 用于保存某个任务可以关注的用户操作类型。
 */
public class TaskUpdateUserActionTypes {
	private String taskId;
	private Set<UserActionType> userActionTypes;
	
	public TaskUpdateUserActionTypes() {
		
	}

	public TaskUpdateUserActionTypes(String taskId, Set<UserActionType> userActionTypes) {
		this.taskId = taskId;
		this.userActionTypes = userActionTypes;
	}
	
	public String getTaskId() {
		return taskId;
	}

	public Set<UserActionType> getUserActionTypes() {
		return userActionTypes;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public void setUserActionTypes(Set<UserActionType> userActionTypes) {
		this.userActionTypes = userActionTypes;
	}

	
}
