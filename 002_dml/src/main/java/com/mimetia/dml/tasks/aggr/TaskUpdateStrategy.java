/*
 * Pluggable rule for which user actions update a task and how; TaskUpdater forwards its calls
 * here. The default isExpired means a strategy never expires unless it overrides it.
 */
package com.mimetia.dml.tasks.aggr;

import com.mimetia.dml.action.UserAction;
import com.mimetia.dml.action.UserActionType;

import java.util.Set;

/**
 * 任务更新策略
 */
public interface TaskUpdateStrategy {
	/**
	 * 是否要执行update操作
	 */
	public boolean filterToUpdate(UserAction userAction);

	default boolean isExpired(long currTime) {
		return false;
	}
	
	/**
	 * @return 返回true表示任务的状态有变更
	 */
	public boolean update(UserAction userAction, final Task wrappingTask);
	
	public Set<UserActionType> getUserActionTypesToUpdateTask(Task task);
	
	public UserAction getUserActionOfTaskCompletion(Task task);
}
