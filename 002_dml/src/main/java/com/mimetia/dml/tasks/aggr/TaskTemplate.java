/*
 * Binds a template id to a TaskGenerator and forwards every filtering and generation call to it.
 * It passes its own id into filterToGenerate and stamps that id as templateId on each generated
 * Task. modeId and weaponCode are only stored here. taskGenerator must be set before any call,
 * because the no-arg constructor leaves it null.
 */
package com.mimetia.dml.tasks.aggr;

import com.mimetia.dml.action.UserAction;

/**
 * 任务模板，根据某个用户操作是否会对任务模板产生影响而委托给任务生成器判断并生成任务
 */
public class TaskTemplate {
	private String id;
	private TaskGenerator taskGenerator;
	
	private Integer modeId;
	private String weaponCode;
	
	public TaskTemplate() {
	}
	
	public TaskTemplate(String id, TaskGenerator taskGenerator) {
		this.id = id;
		this.taskGenerator = taskGenerator;
	}
	
	/**
	 * 根据用户操作判断是否要生成任务
	 */
	public boolean filterToGenerate(UserAction userAction) {
		return this.taskGenerator.filterToGenerate(userAction, id);
	}
	
	/**
	 * 根据用户操作生成任务，并标记为本模板生成
	 */
	public Task generateTaskByUserAction(UserAction userAction, String taskId) {
		Task task = this.taskGenerator.generateTaskByUserAction(userAction, taskId);
		// The generator must return a non-null task, and any templateId it set is overwritten with
		// this template's id.
		task.setTemplateId(id);
		return task;
	}
	
	public TaskUpdater generateTaskUpdaterByUserAction(UserAction userAction, String taskId) {
		// Updaters are returned unchanged; no template id is attached to them.
		return this.taskGenerator.generateTaskUpdaterByUserAction(userAction, taskId);
	}

	public boolean isTaskGenerateByUserAction() {
		return this.taskGenerator.isTaskGenerateByUserAction();
	}

	public Task generateTask(String taskId, Long memberId, long currTime) {
		Task task = this.taskGenerator.generateTask(taskId, memberId, currTime);
		// The same stamping as generateTaskByUserAction, for tasks created without a user action.
		task.setTemplateId(id);
		return task;
	}

	public TaskUpdater generateTaskUpdater(String taskId) {
		return this.taskGenerator.generateTaskUpdater(taskId);
	}
	
	
	public String getId() {
		return id;
	}

	public TaskGenerator getTaskGenerator() {
		return taskGenerator;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTaskGenerator(TaskGenerator taskGenerator) {
		this.taskGenerator = taskGenerator;
	}

	public Integer getModeId() {
		return modeId;
	}

	public void setModeId(Integer modeId) {
		this.modeId = modeId;
	}

	public String getWeaponCode() {
		return weaponCode;
	}

	public void setWeaponCode(String weaponCode) {
		this.weaponCode = weaponCode;
	}

	
}
