/*
 * Contract for creating tasks and their updaters. Tasks are created either from a user action,
 * gated by filterToGenerate, or directly for a member and time; isTaskGenerateByUserAction tells
 * which way applies.
 */
package com.mimetia.dml.tasks.aggr;

import com.mimetia.dml.action.UserAction;

/**
 * 任务生成器
 */
public interface TaskGenerator {
	/**
	 * 根据用户操作决定是否要生成任务
	 */
	public boolean filterToGenerate(UserAction userAction, String templateId);

	/**
	 * 根据用户操作生成一个任务对象
	 */
	public Task generateTaskByUserAction(UserAction userAction, String taskId);

	/**
	 * 根据用户操作返回一个任务更新者
	 */
	public TaskUpdater generateTaskUpdaterByUserAction(UserAction userAction, String taskId);
	
	public boolean isTaskGenerateByUserAction();
	
	public Task generateTask(String taskId, Long memberId, long currTime);

	public TaskUpdater generateTaskUpdater(String taskId);
}
