/*
 * Records which task ids to update when one member performs one type of action. getIdentity builds
 * a new key from memberId and actionType on every call. The no-arg constructor leaves the id set
 * null until setTaskToUpdateIds is called.
 */
package com.mimetia.dml.tasks.aggr;

import com.mimetia.dml.action.UserActionType;
import com.mimetia.dml.action.UserIdActionTypeIdentity;

import java.util.HashSet;
import java.util.Set;

/**
 * 登记关注某个用户某类操作的任务列表
 */
public class UserActionTaskRegister {
	private Long memberId;
	private UserActionType actionType;
	/**
	 * 关注memberId和actionType做出的任务
	 */
	private Set<String> taskToUpdateIds;

	public UserActionTaskRegister() {

	}

	public UserActionTaskRegister(Long memberId, UserActionType actionType) {
		this.memberId = memberId;
		this.actionType = actionType;
		this.taskToUpdateIds = new HashSet<>();
	}

	public void register(String taskId) {
		// Registering the same id twice keeps it only once.
		this.taskToUpdateIds.add(taskId);
	}

	public void cancel(String taskId) {
		// Cancelling an id that was never registered does nothing.
		this.taskToUpdateIds.remove(taskId);
	}

	public UserIdActionTypeIdentity getIdentity() {
		return new UserIdActionTypeIdentity(memberId, actionType);
	}

	/**
	 * taskToUpdateIds会被动态改变，应当拷贝返回
	 */
	public Set<String> getTaskToUpdateIds() {
		return new HashSet<>(taskToUpdateIds);
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public UserActionType getActionType() {
		return actionType;
	}

	public void setActionType(UserActionType actionType) {
		this.actionType = actionType;
	}

	public void setTaskToUpdateIds(Set<String> taskToUpdateIds) {
		// Unlike the getter, which returns a copy, this setter keeps the caller's own set.
		this.taskToUpdateIds = taskToUpdateIds;
	}

	
}
