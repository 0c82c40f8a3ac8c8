/*
 * Runs the task business processes end to end against MemRepo repositories, each keyed by the
 * getter its entity uses as an id. Templates are registered per action type, and a user action
 * creates tasks from the templates that accept it. Registers per member and action type record
 * which tasks must be updated, and updates move a task through its steps until it waits for its
 * reward. A second path creates tasks from templates numbered past a member's checkpoint within a
 * sequence-number group and then advances the checkpoint.
 */
package com.mimetia.dml;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.mimetia.dml.action.UserAction;
import com.mimetia.dml.action.UserActionType;
import com.mimetia.dml.action.UserIdActionTypeIdentity;
import com.mimetia.dml.id.UUIDIdGenerator;
import com.mimetia.dml.tasks.aggr.BasicTaskState;
import com.mimetia.dml.tasks.aggr.TakeRewardExtTaskState;
import com.mimetia.dml.tasks.aggr.Task;
import com.mimetia.dml.tasks.aggr.TaskGenerator;
import com.mimetia.dml.tasks.aggr.TaskReward;
import com.mimetia.dml.tasks.aggr.TaskTemplate;
import com.mimetia.dml.tasks.aggr.TaskTemplateSequenceNumberGroup;
import com.mimetia.dml.tasks.aggr.TaskUpdateStrategy;
import com.mimetia.dml.tasks.aggr.TaskUpdateUserActionTypes;
import com.mimetia.dml.tasks.aggr.TaskUpdater;
import com.mimetia.dml.tasks.aggr.UserActionTaskRegister;
import com.mimetia.dml.tasks.aggr.UserActionTaskTemplateRegister;
import com.mimetia.dml.tasks.aggr.UserTaskTemplateGroupCheckPoint;
import com.mimetia.dml.tasks.proc.CheckNewTemplateAndCreateTasksResult;
import com.mimetia.dml.tasks.proc.CreateTasksByUserActionResult;
import com.mimetia.dml.tasks.proc.TaskBusinessProcesses;
import com.mimetia.dml.tasks.proc.UpdateTaskByUserActionResult;
import com.mimetia.dml.tasks.repo.TaskRepository;
import com.mimetia.dml.tasks.repo.TaskTemplateRepository;
import com.mimetia.dml.tasks.repo.TaskUpdateUserActionTypesRepository;
import com.mimetia.dml.tasks.repo.TaskUpdaterRepository;
import com.mimetia.dml.tasks.repo.UserActionTaskRegisterRepository;
import com.mimetia.dml.tasks.repo.UserActionTaskTemplateRegisterRepository;

class TaskBusinessProcessesTest {

    /**
     * WIN exists so that an action can be sent that no strategy reacts to.
     */
    enum Act implements UserActionType { KILL, WIN }

    /**
     * One shared reward lets assertSame confirm that taking a task's reward returns exactly the
     * object the generator set.
     */
    static final TaskReward REWARD = new TaskReward() {};

    /** Two-step tasks that a KILL moves one step and that then wait for their reward. */
    static class Generator implements TaskGenerator, TaskUpdateStrategy {
	/**
	 * byUserAction is reported through isTaskGenerateByUserAction; accept is what filterToGenerate
	 * returns for any action and template.
	 */
	final boolean byUserAction, accept;

	Generator(boolean byUserAction, boolean accept) {
	    this.byUserAction = byUserAction;
	    this.accept = accept;
	}

	public boolean filterToGenerate(UserAction userAction, String templateId) { return accept; }
	/**
	 * Tasks made from an action belong to the acting member and start at the action's time.
	 */
	public Task generateTaskByUserAction(UserAction a, String taskId) { return generateTask(taskId, a.getMemberId(), a.getTime()); }
	public TaskUpdater generateTaskUpdaterByUserAction(UserAction a, String taskId) { return generateTaskUpdater(taskId); }
	public boolean isTaskGenerateByUserAction() { return byUserAction; }

	public Task generateTask(String taskId, Long memberId, long currTime) {
	    Task task = new Task(taskId, currTime, memberId, BasicTaskState.ongoing);
	    task.setTotalSteps(2);
	    task.setReward(REWARD);
	    return task;
	}

	public TaskUpdater generateTaskUpdater(String taskId) {
	    TaskUpdater updater = new TaskUpdater();
	    updater.setTaskId(taskId);
	    // The generator is also the updater's strategy, so one object decides both generation and
	    // step updates.
	    updater.setStrategy(this);
	    return updater;
	}

	public boolean filterToUpdate(UserAction userAction) { return userAction.getType() == Act.KILL; }
	/**
	 * Each accepted action completes one step and passes toTakeReward as the target state; the
	 * test sees the task in that state after its second step.
	 */
	public boolean update(UserAction a, Task task) { return task.updateOneMoreStepCompleted(TakeRewardExtTaskState.toTakeReward, a.getTime()); }
	/**
	 * Once the task leaves ongoing this returns null, and the test expects
	 * isNoLongerResponseActions at that point.
	 */
	public Set<UserActionType> getUserActionTypesToUpdateTask(Task task) { return task.getState() == BasicTaskState.ongoing ? Set.of(Act.KILL) : null; }
	public UserAction getUserActionOfTaskCompletion(Task task) { return null; }
    }

    /**
     * The user action register is keyed by its member and action type identity, which is why the
     * equal killOf7 value can look one up.
     */
    final TaskTemplateRepository templates = MemRepo.of(TaskTemplateRepository.class, TaskTemplate::getId);
    final UserActionTaskTemplateRegisterRepository templateRegisters = MemRepo.of(UserActionTaskTemplateRegisterRepository.class,
	    UserActionTaskTemplateRegister::getActionType);
    final TaskRepository tasks = MemRepo.of(TaskRepository.class, Task::getId);
    final TaskUpdaterRepository updaters = MemRepo.of(TaskUpdaterRepository.class, TaskUpdater::getTaskId);
    final TaskUpdateUserActionTypesRepository actionTypes = MemRepo.of(TaskUpdateUserActionTypesRepository.class,
	    TaskUpdateUserActionTypes::getTaskId);
    final UserActionTaskRegisterRepository registers = MemRepo.of(UserActionTaskRegisterRepository.class, UserActionTaskRegister::getIdentity);
    final UUIDIdGenerator ids = new UUIDIdGenerator();
    final UserIdActionTypeIdentity killOf7 = new UserIdActionTypeIdentity(7L, Act.KILL);

    /**
     * Member id and time vary; the action type is always KILL and the third argument is null.
     */
    private CreateTasksByUserActionResult kill(long memberId, long time) {
	UserAction action = new UserAction(memberId, Act.KILL, null, time);
	return TaskBusinessProcesses.createTasksByUserAction(action, ids, templateRegisters, templates, tasks, updaters, registers, actionTypes);
    }

    private UpdateTaskByUserActionResult update(Act type, String taskId, long time) {
	// Updates always come from member 7, the owner of every task these tests create.
	return TaskBusinessProcesses.updateTaskByUserAction(new UserAction(7L, type, null, time), taskId, tasks, updaters);
    }

    @Test
    void tasksCreatedByUserActionRunToTheirReward() {
	// Template 1 accepts actions and template 2 refuses them; template 2 is registered under both
	// KILL and WIN, so two registers are updated for it.
	TaskBusinessProcesses.createTaskTemplate("1", new Generator(true, true), templates, templateRegisters, Act.KILL);
	assertEquals(2, TaskBusinessProcesses.createTaskTemplate("2", new Generator(true, false), templates, templateRegisters, Act.KILL, Act.WIN)
		.getUpdatedRegisters().size());
	// Both templates sit under KILL, but only template 1 will generate a task.
	assertEquals(Set.of("1", "2"), templateRegisters.getEntity(Act.KILL).getTemplateIds());

	UserAction action = new UserAction(7L, Act.KILL, null, 100L);
	CreateTasksByUserActionResult created = TaskBusinessProcesses.createTasksByUserAction(action, ids, templateRegisters, templates, tasks,
		updaters, registers, actionTypes);
	assertEquals(1, created.getTaskIds().size());
	// Creating tasks writes back to the action: getTplId reads 1 afterwards.
	assertEquals(1, action.getTplId());
	String taskId = created.getTaskIds().get(0);
	Task task = tasks.getEntity(taskId);
	assertEquals("1", task.getTemplateId());
	// The register for member 7 and KILL holds the new task, yet this first call lists no updated
	// registers.
	assertEquals(Set.of(taskId), registers.getEntity(killOf7).getTaskToUpdateIds());
	assertTrue(created.getUpdatedUserActionTaskRegisters().isEmpty());

	// WIN fails the strategy's filter, so no update result is returned.
	assertNull(update(Act.WIN, taskId, 110L));
	// Two KILLs complete both steps; after the second, the task waits for its reward and records
	// 130 as the time it entered that state.
	UpdateTaskByUserActionResult first = update(Act.KILL, taskId, 120L);
	assertFalse(first.isNoLongerResponseActions());
	assertEquals(1, task.getCompletedSteps());
	UpdateTaskByUserActionResult second = update(Act.KILL, taskId, 130L);
	assertTrue(second.isNoLongerResponseActions());
	assertEquals(TakeRewardExtTaskState.toTakeReward, task.getState());
	assertEquals(130L, task.getToBeStateTime());

	// Only the owner, member 7, can take the reward, and only once; the completed task can no
	// longer be cancelled.
	assertNull(task.takeReward(8L, 140L));
	assertSame(REWARD, task.takeReward(7L, 140L));
	assertEquals(BasicTaskState.completed, task.getState());
	assertNull(task.takeReward(7L, 150L));
	assertFalse(task.cancel(150L));
	// A task updated after it is completed is refused.
	assertNull(update(Act.KILL, taskId, 160L));
    }

    @Test
    void laterActionsReuseRegistersAndDropStaleTaskIds() {
	TaskBusinessProcesses.createTaskTemplate("1", new Generator(true, true), templates, templateRegisters, Act.KILL);
	// No template is registered under WIN, so the creation call returns null.
	assertNull(TaskBusinessProcesses.createTasksByUserAction(new UserAction(7L, Act.WIN, null, 1L), ids, templateRegisters, templates, tasks,
		updaters, registers, actionTypes));
	String first = kill(7L, 1L).getTaskIds().get(0);
	// After the first task's action-type entry is removed, the next KILL reuses the existing
	// register, reports it as updated, and leaves only the second task's id in it.
	actionTypes.removeEntity(first);
	CreateTasksByUserActionResult again = kill(7L, 2L);
	String second = again.getTaskIds().get(0);
	assertEquals(List.of(registers.getEntity(killOf7)), again.getUpdatedUserActionTaskRegisters());
	assertEquals(Set.of(second), registers.getEntity(killOf7).getTaskToUpdateIds());
	// An ongoing task can be cancelled once; a second cancel returns false.
	assertTrue(tasks.getEntity(second).cancel(3L));
	assertEquals(BasicTaskState.cancelled, tasks.getEntity(second).getState());
	assertFalse(tasks.getEntity(second).cancel(4L));
    }

    @Test
    void newTemplatesPastTheCheckPointCreateTasks() {
	// Templates 3, 4 and 5 are not generated by user action and are registered under no action
	// type; template 6 answers KILL.
	for (String id : new String[] { "3", "4", "5" })
	    TaskBusinessProcesses.createTaskTemplate(id, new Generator(false, true), templates, templateRegisters);
	TaskBusinessProcesses.createTaskTemplate("6", new Generator(true, true), templates, templateRegisters, Act.KILL);
	// createTask returns null for an unknown template id and otherwise a task from the named
	// template.
	assertNull(TaskBusinessProcesses.createTask(7L, "99", 1L, ids, templates));
	// createTask receives no task repository, so this task is not stored; the repository later
	// holds only the two tasks from the checkpoint run.
	assertEquals("4", TaskBusinessProcesses.createTask(7L, "4", 1L, ids, templates).getTask().getTemplateId());

	UserTaskTemplateGroupCheckPoint checkPoint = new UserTaskTemplateGroupCheckPoint(7L);
	checkPoint.setLastTaskTemplateCheckNo(3);
	// Group g spans 1 to 7 and the checkpoint stands at 3; the run is expected to create tasks
	// from templates 4 and 5 only and to advance the checkpoint to 7.
	TaskTemplateSequenceNumberGroup group = new TaskTemplateSequenceNumberGroup("g", 1, 7);
	CheckNewTemplateAndCreateTasksResult rslt = TaskBusinessProcesses.checkNewTemplateAndCreateTasks(group, checkPoint, templates, tasks, ids,
		50L, updaters, actionTypes, registers);
	assertEquals(List.of("4", "5"), rslt.getCreateTaskResults().stream().map(r -> r.getTask().getTemplateId()).collect(Collectors.toList()));
	assertEquals(7, checkPoint.getLastTaskTemplateCheckNo());
	assertEquals(2, MemRepo.map(tasks).size());
	String taskId = rslt.getCreateTaskResults().get(0).getTask().getId();
	// Each created task's updater is stored under the task id and is the same object the result
	// reports.
	assertSame(rslt.getCreateTaskResults().get(0).getTaskUpdater(), updaters.getEntity(taskId));
	// Both new tasks join member 7's KILL register, since their strategy asks for KILL while they
	// are ongoing.
	assertEquals(2, registers.getEntity(killOf7).getTaskToUpdateIds().size());
	// With the checkpoint already at the group's maximum, a second run finds nothing and returns
	// null.
	assertNull(TaskBusinessProcesses.checkNewTemplateAndCreateTasks(group, checkPoint, templates, tasks, ids, 60L, updaters, actionTypes,
		registers));

	// A lower checkpoint starts at the group's minimum and adds to the existing register.
	UserTaskTemplateGroupCheckPoint fresh = new UserTaskTemplateGroupCheckPoint(7L);
	// A fresh checkpoint reads 0, so with a group spanning 5 to 5 only number 5 is considered, and
	// its task becomes the third in member 7's KILL register.
	rslt = TaskBusinessProcesses.checkNewTemplateAndCreateTasks(new TaskTemplateSequenceNumberGroup("g", 5, 5), fresh, templates, tasks, ids,
		70L, updaters, actionTypes, registers);
	assertEquals(1, rslt.getCreateTaskResults().size());
	assertEquals(List.of(registers.getEntity(killOf7)), rslt.getUpdatedUserActionTaskRegisters());
	assertEquals(3, registers.getEntity(killOf7).getTaskToUpdateIds().size());
    }
}
