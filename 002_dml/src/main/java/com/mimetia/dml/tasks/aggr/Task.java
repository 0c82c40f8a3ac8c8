/*
 * Holds one member's task: step progress toward totalSteps, the current state with the time it was
 * entered, and the reward. The step-update methods move the task to a caller-supplied completion
 * state once completedSteps reaches totalSteps. takeReward then pays out from any state that is
 * not a BasicTaskState and sets the task to completed. Every transition goes through updateState,
 * which also stamps toBeStateTime. No constructor sets totalSteps, so with its default of zero the
 * first update completes the task.
 */
package com.mimetia.dml.tasks.aggr;

/**
 * 根据用户操作作出一个任务
 */
public class Task {
	private String id;

	private long createTime;

	private String templateId;

	private Long memberId;

	private int totalSteps;

	private int completedSteps;

	private TaskState state;
	/**
	 * Time the current state was entered; updateState sets it together with state.
	 */
	private long toBeStateTime;

	private TaskReward reward;

	public Task() {

	}

	public Task(String id, long createTime, Long memberId, TaskState initialState) {
		this.id = id;
		this.createTime = createTime;
		this.memberId = memberId;
		this.updateState(initialState, createTime);
	}

	private void updateState(TaskState toBeState, long toBeStateTime) {
		state = toBeState;
		this.toBeStateTime = toBeStateTime;
	}

	/**
	 * Caps at totalSteps and can lower progress. With totalSteps 5, a value of 7 stores 5 and
	 * completes the task, while 3 stores 3 even if 4 was recorded.
	 */
	public boolean updateCompletedSteps(int newCompletedSteps, TaskState progressCompletedState, long updateTime) {
		// state must be non-null here; the no-arg constructor leaves it null until setState is
		// called.
		if (!state.equals(BasicTaskState.ongoing))
			return false;

		if (newCompletedSteps >= totalSteps) {
			completedSteps = totalSteps;
			updateState(progressCompletedState, updateTime);
		} else {
			completedSteps = newCompletedSteps;
		}
		return true;
	}

	/**
	 * Accepts any state except completed and cancelled, but only a strictly larger count. The
	 * value is not capped, so with totalSteps 5 and 2 done, a value of 7 stores 7.
	 */
	public boolean updateCompletedStepsExactly(int newCompletedSteps, TaskState progressCompletedState,
			long updateTime) {
		if (state.equals(BasicTaskState.completed))
			return false;

		if (state.equals(BasicTaskState.cancelled))
			return false;

		if (newCompletedSteps <= completedSteps)
			return false;

		completedSteps = newCompletedSteps;
		if (completedSteps >= totalSteps) {
			updateState(progressCompletedState, updateTime);
		}
		return true;
	}

	public boolean updateOneMoreStepCompleted(TaskState progressCompletedState, long updateTime) {
		if (!state.equals(BasicTaskState.ongoing))
			return false;

		completedSteps++;
		if (completedSteps >= totalSteps) {
			updateState(progressCompletedState, updateTime);
		}
		return true;
	}

	public boolean increaseCompletedSteps(int steps, TaskState progressCompletedState, long updateTime) {
		if (!state.equals(BasicTaskState.ongoing))
			return false;

		// completedSteps is not capped and can pass totalSteps, which makes getUncompleatedSteps
		// negative.
		completedSteps += steps;
		if (completedSteps >= totalSteps) {
			updateState(progressCompletedState, updateTime);
		}
		return true;
	}

	public boolean updateStepsToCompletedOrNot(int newCompletedSteps, TaskState progressCompletedState,
			long updateTime) {
		if (!state.equals(BasicTaskState.ongoing))
			return false;

		// Below totalSteps nothing is stored, yet the method still returns true.
		if (newCompletedSteps >= totalSteps) {
			completedSteps = totalSteps;
			updateState(progressCompletedState, updateTime);
		}
		return true;
	}

	public boolean progressCompleted(TaskState progressCompletedState, long completeTime) {
		if (!state.equals(BasicTaskState.ongoing))
			return false;

		completedSteps = totalSteps;
		updateState(progressCompletedState, completeTime);
		return true;
	}

	public TaskReward takeReward(Long memberId, long time) {
		// this.memberId must be non-null. A second call returns null, because the first call sets
		// the task to completed.
		if (!this.memberId.equals(memberId))
			return null;

		if (state.equals(BasicTaskState.ongoing) || state.equals(BasicTaskState.completed)
				|| state.equals(BasicTaskState.cancelled))
			return null;

		updateState(BasicTaskState.completed, time);
		return reward;
	}

	public boolean cancel(long cancelTime) {
		// Ongoing tasks and tasks in non-basic states such as toTakeReward can be cancelled.
		if (state.equals(BasicTaskState.completed) || state.equals(BasicTaskState.cancelled))
			return false;

		updateState(BasicTaskState.cancelled, cancelTime);
		return true;
	}

	/**
	 * Adds steps without any state check and never changes the state, even past totalSteps.
	 */
	public void increaseCompletedSteps(int steps) {
		completedSteps += steps;
	}

	public int getUncompleatedSteps() {
		return totalSteps - completedSteps;
	}

	public String getId() {
		return id;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public void setTotalSteps(int totalSteps) {
		this.totalSteps = totalSteps;
	}

	public void setCompletedSteps(int completedSteps) {
		this.completedSteps = completedSteps;
	}

	public void setState(TaskState state) {
		this.state = state;
	}

	public void setReward(TaskReward reward) {
		this.reward = reward;
	}

	public TaskState getState() {
		return state;
	}

	public long getToBeStateTime() {
		return toBeStateTime;
	}

	public void setToBeStateTime(long toBeStateTime) {
		this.toBeStateTime = toBeStateTime;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getTemplateId() {
		return templateId;
	}

	public int getTotalSteps() {
		return totalSteps;
	}

	public int getCompletedSteps() {
		return completedSteps;
	}

	public TaskReward getReward() {
		return reward;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

}
