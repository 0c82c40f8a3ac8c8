/*
 * Static workflows that turn task templates into per-member tasks and track which user action
 * types should update which tasks. createTaskTemplate saves a template and registers its id under
 * each action type. createTasksByUserAction uses that registry to generate tasks when a member's
 * action arrives, and checkNewTemplateAndCreateTasks generates tasks from non-action templates
 * numbered above a member's checkpoint. Both creation paths bulk-save tasks, updaters and
 * action-type sets, then add each task id to per-member, per-action-type registers, saving only
 * the new registers and returning the changed existing ones. updateTaskByUserAction applies one
 * action to one stored task through its updater.
 */
package com.mimetia.dml.tasks.proc;

import com.mimetia.dml.action.UserAction;
import com.mimetia.dml.action.UserActionType;
import com.mimetia.dml.action.UserIdActionTypeIdentity;
import com.mimetia.dml.id.IdGenerator;
import com.mimetia.dml.id.UUIDIdGenerator;
import com.mimetia.dml.tasks.aggr.Task;
import com.mimetia.dml.tasks.aggr.TaskGenerator;
import com.mimetia.dml.tasks.aggr.TaskTemplate;
import com.mimetia.dml.tasks.aggr.TaskTemplateSequenceNumberGroup;
import com.mimetia.dml.tasks.aggr.TaskUpdateUserActionTypes;
import com.mimetia.dml.tasks.aggr.TaskUpdater;
import com.mimetia.dml.tasks.aggr.UserActionTaskRegister;
import com.mimetia.dml.tasks.aggr.UserActionTaskTemplateRegister;
import com.mimetia.dml.tasks.aggr.UserTaskTemplateGroupCheckPoint;
import com.mimetia.dml.tasks.repo.TaskRepository;
import com.mimetia.dml.tasks.repo.TaskTemplateRepository;
import com.mimetia.dml.tasks.repo.TaskUpdateUserActionTypesRepository;
import com.mimetia.dml.tasks.repo.TaskUpdaterRepository;
import com.mimetia.dml.tasks.repo.UserActionTaskRegisterRepository;
import com.mimetia.dml.tasks.repo.UserActionTaskTemplateRegisterRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class TaskBusinessProcesses {
    public static CreateTaskTemplateResult createTaskTemplate(String templateId, TaskGenerator taskGenerator, TaskTemplateRepository taskTemplateRepository, UserActionTaskTemplateRegisterRepository userActionTaskTemplateRegisterRepository, UserActionType... actionTypes) {
        CreateTaskTemplateResult rslt = new CreateTaskTemplateResult();
        TaskTemplate taskTemplate = new TaskTemplate(templateId, taskGenerator);
        taskTemplateRepository.putEntity(taskTemplate);
        // The template is already saved at this point, so an explicit null array still leaves a
        // stored template and returns an empty result, as an empty array does.
        if (actionTypes == null) return rslt;
        for (UserActionType actionType: actionTypes) {
            //TODO for batch operating, first get all actionTypes to retrieve and then save updated only 
            UserActionTaskTemplateRegister register = userActionTaskTemplateRegisterRepository.getEntity(actionType);
            if (register == null) {
                register = new UserActionTaskTemplateRegister(actionType);
                // A new register is put here, before the template id is added below. An existing
                // register is changed only in memory and is not saved by this method.
                userActionTaskTemplateRegisterRepository.putEntity(register);
            }
            register.register(templateId);
            // Every register, new or existing, goes into the result. If the same action type is
            // passed twice, the same register is registered twice and added twice.
            rslt.addUpdatedRegister(register);
        }
        return rslt;
    }

    /**
     * @param action
     * @param taskIdGenerator
     * @param tplRegRepo
     * @param tplRepo
     * @param taskRepo
     * @param taskUpdRepo
     * @param actionTaskRegRepo
     * @param taskUpdActTpsRepo
     * @return
     */
    public static CreateTasksByUserActionResult createTasksByUserAction(UserAction action, IdGenerator taskIdGenerator, UserActionTaskTemplateRegisterRepository tplRegRepo, TaskTemplateRepository tplRepo, TaskRepository taskRepo, TaskUpdaterRepository taskUpdRepo, UserActionTaskRegisterRepository actionTaskRegRepo, TaskUpdateUserActionTypesRepository taskUpdActTpsRepo) {
        // Runs before the register lookup, so even an action type with no templates prunes the
        // member's registers of task ids whose action-type record is gone.
        cleanupTaskRegister(action.getMemberId(), taskUpdActTpsRepo, actionTaskRegRepo);
        UserActionTaskTemplateRegister register = tplRegRepo.getEntity(action.getType());
        // A null return, not an empty result, tells the caller that no templates are registered
        // for this action type, although the cleanup above has already been written.
        if (register == null) {
            //cannot find UserActionTaskTemplateRegister, maybe action type is wrong 
            //TODO quit with exception? but task can be created manually, that is not related with actions.
            return null;
        }
        CreateTasksByUserActionResult rslt = new CreateTasksByUserActionResult(); 
        List<Task> newTasks = new ArrayList<>();
        List<TaskUpdater> newTaskUpdaters = new ArrayList<>();
        List<TaskUpdateUserActionTypes> newTaskUpdActTps = new ArrayList<>();
        // Tasks are generated in this set's iteration order, which also sets the order of the ids
        // in the result.
        Set<String> tplIds = register.getTemplateIds();
        for (String tplId: tplIds) {
            TaskTemplate taskTpl = tplRepo.getEntity(tplId);
            if (taskTpl == null) continue;//should not be here, look for taskTemplate fail
            try {
                if (taskTpl.filterToGenerate(action)) {
                    // An id is drawn from the generator before later steps run, so it is consumed
                    // even if one of them throws and the task is dropped.
                    Task task = taskTpl.generateTaskByUserAction(action, taskIdGenerator.generateId());
                    
                    //update action parameters, so taskTpl can filter to update then.
                    //action can be used several times for filtering task template.
                    //tplId is placed for sequenceNumber sometimes to reuse it
                    //sequenceNumber has values for some formula patterns
                    // Mutates the caller's action. For example, tplId "12" sets tplId 12, along
                    // with this template's mode and weapon codes. The updater below reads these
                    // values, and they remain on the action for later templates and after return.
                    action.setTplId(Integer.parseInt(tplId));
                    action.setModeId(taskTpl.getModeId());
                    action.setWeaponId(taskTpl.getWeaponCode());
                    
                    TaskUpdater taskUpdater = taskTpl.generateTaskUpdaterByUserAction(action, task.getId());
                    // This set, computed from the fresh task, decides which member registers
                    // receive the task id further down.
                    Set<UserActionType> actionTypes = taskUpdater.getUserActionTypesToUpdateTask(task);
                    TaskUpdateUserActionTypes taskUpdActTps = new TaskUpdateUserActionTypes(task.getId(), actionTypes);
                    // Kept only once its updater and action types are built, so a failure above leaves no half task.
                    newTasks.add(task);
                    rslt.addTaskId(task.getId());
                    newTaskUpdaters.add(taskUpdater);
                    newTaskUpdActTps.add(taskUpdActTps);
                    rslt.addTaskUpdateUserActionTypes(taskUpdActTps);
                }
            } catch (Exception e) {
                //TODO should record the error to log and then to continue next template generating
                // or to throw an exception here?
                e.printStackTrace();
            }
        }
        // Each repository gets at most one saveAll call. All three lists grow together in one
        // step, so they are either all empty or all filled.
        if (!newTasks.isEmpty()) taskRepo.saveAll(newTasks);
        if (!newTaskUpdaters.isEmpty()) taskUpdRepo.saveAll(newTaskUpdaters);
        if (!newTaskUpdActTps.isEmpty()) taskUpdActTpsRepo.saveAll(newTaskUpdActTps);
        // tempRegisters keeps one register instance per member and action type. Tasks sharing a
        // type then update the same object, and the repository is read at most once per identity.
        Map<UserIdActionTypeIdentity, UserActionTaskRegister> tempRegisters = new HashMap<>();
        Set<UserIdActionTypeIdentity> newUserActionTaskRegisterIds = new HashSet<>();
        Set<UserIdActionTypeIdentity> updatedUserActionTaskRegisterIds = new HashSet<>();
        //convert groups of taskUpdateUserActionTypes to groups of userActionTaskRegisters
        List<TaskUpdateUserActionTypes> taskUpdateUserActionTypesList = rslt.getTaskUpdateUserActionTypesList();
        // Example: task A has types {X, Y} and task B has {Y}. The register for (member, Y) is
        // loaded once and gets both A and B. If (member, X) is not stored, it is created and
        // marked new, not updated.
        for (TaskUpdateUserActionTypes taskUpdateUserActionTypes: taskUpdateUserActionTypesList) {
            String taskId = taskUpdateUserActionTypes.getTaskId();
            Set<UserActionType> userActionTypes = taskUpdateUserActionTypes.getUserActionTypes();
            for (UserActionType actTpe: userActionTypes) {
                // The member comes from the action, so every register touched here belongs to the
                // acting member.
                UserIdActionTypeIdentity registerId = new UserIdActionTypeIdentity(action.getMemberId(), actTpe);
                UserActionTaskRegister actionTaskRegister = tempRegisters.get(registerId);
                if (actionTaskRegister == null) {
                    actionTaskRegister = actionTaskRegRepo.getEntity(registerId);
                    if (actionTaskRegister == null) {
                        actionTaskRegister = new UserActionTaskRegister(registerId.getMemberId(), registerId.getActionType());
                        newUserActionTaskRegisterIds.add(registerId);
                    }
                    tempRegisters.put(registerId, actionTaskRegister);
                } 
                actionTaskRegister.register(taskId);
                // A register created in this run is never added to the updated set, so the two
                // sets stay disjoint.
                if (!newUserActionTaskRegisterIds.contains(registerId)) {
                    updatedUserActionTaskRegisterIds.add(registerId);
                }
            }
        }
        if (!newUserActionTaskRegisterIds.isEmpty()) {
            List<UserActionTaskRegister> newUserActionTaskRegisters = new ArrayList<>();
            for (UserIdActionTypeIdentity id: newUserActionTaskRegisterIds) {
                newUserActionTaskRegisters.add(tempRegisters.get(id));
            }
            // New registers are saved only after the loop, so they already hold every task id
            // registered in this run.
            actionTaskRegRepo.saveAll(newUserActionTaskRegisters);
        }
        // Existing registers changed in memory are not saved here. They are returned for the
        // caller to persist.
        for (UserIdActionTypeIdentity id: updatedUserActionTaskRegisterIds) {
            rslt.addUpdatedUserActionTaskRegister(tempRegisters.get(id));
        }
        return rslt;
    }

    /**
     * @param action
     * @param taskId
     * @param taskRepo
     * @param taskUpdRepo
     * @return null if updating task failed
     */
    public static UpdateTaskByUserActionResult updateTaskByUserAction(UserAction action, String taskId, TaskRepository taskRepo, TaskUpdaterRepository taskUpdRepo) {
        // Updaters are created with the task's id, so the same taskId loads both the updater and
        // the task.
        TaskUpdater taskUpdater = taskUpdRepo.getEntity(taskId);
        // There are two null outcomes: the updater's filter rejects the action, or update reports
        // failure. The task is loaded only after the filter passes.
        if (!taskUpdater.filterToUpdate(action)) return null;//filter failed
        Task task = taskRepo.getEntity(taskId);
        // update works on the loaded task in memory. This method saves neither the task nor the
        // updater, and hands the task back through the result.
        boolean updSucc = taskUpdater.update(action, task);
        if (!updSucc) return null;//updating failed
        UpdateTaskByUserActionResult rslt = new UpdateTaskByUserActionResult();
        rslt.setTask(task);
        // Recomputed after the update. A null set flags that no action should update this task any
        // more, while an empty set leaves the flag false.
        Set<UserActionType> userActionTypes = taskUpdater.getUserActionTypesToUpdateTask(task);
        if (userActionTypes == null) {
            rslt.setNoLongerResponseActions(true);
        }
        return rslt;
    }

    /**
     * @param memberId
     * @param taskTemplateId
     * @param createTime
     * @param taskIdGenerator
     * @param taskTemplateRepository
     * @return null if the task template cannot be found
     */
    public static CreateTaskResult createTask(Long memberId, String taskTemplateId, long createTime, UUIDIdGenerator taskIdGenerator, TaskTemplateRepository taskTemplateRepository) {
        // Builds the task, its updater and its action-type set without saving any of them. It
        // returns null only when the template id is unknown. Callers such as
        // checkNewTemplateAndCreateTasks do the saving.
        TaskTemplate tskTpl = taskTemplateRepository.getEntity(taskTemplateId);
        if (tskTpl == null) return null;

        CreateTaskResult rslt = new CreateTaskResult();
        
        Task tsk = tskTpl.generateTask(taskIdGenerator.generateId(), memberId, createTime);
        rslt.setTask(tsk);
        
        // The updater takes the task's id, which is how updateTaskByUserAction finds it later.
        TaskUpdater taskUpdater = tskTpl.generateTaskUpdater(tsk.getId());
        rslt.setTaskUpdater(taskUpdater);
        Set<UserActionType> actionTypes = taskUpdater.getUserActionTypesToUpdateTask(tsk);
        TaskUpdateUserActionTypes taskUpdActTps = new TaskUpdateUserActionTypes(tsk.getId(), actionTypes);
        rslt.setTaskUpdActTps(taskUpdActTps);
        return rslt;
    }

    /**
     * @param taskTemplateSequenceNumberGroup
     * @param userTaskTemplateGroupCheckPoint
     * @param taskTemplateRepository
     * @param taskRepository
     * @param taskIdGenerator
     * @param createTime
     * @param taskUpdaterRepository
     * @param taskUpdateUserActionTypesRepository
     * @param actionTaskRegRepo
     * @return
     */
    public static CheckNewTemplateAndCreateTasksResult checkNewTemplateAndCreateTasks(TaskTemplateSequenceNumberGroup taskTemplateSequenceNumberGroup, UserTaskTemplateGroupCheckPoint userTaskTemplateGroupCheckPoint, TaskTemplateRepository taskTemplateRepository, TaskRepository taskRepository, UUIDIdGenerator taskIdGenerator, long createTime, TaskUpdaterRepository taskUpdaterRepository, TaskUpdateUserActionTypesRepository taskUpdateUserActionTypesRepository, UserActionTaskRegisterRepository actionTaskRegRepo) {
        // The checkpoint records the highest template sequence number already checked for this
        // member. Only numbers above it, up to the group's maximum, are examined.
        CheckNewTemplateAndCreateTasksResult rslt = new CheckNewTemplateAndCreateTasksResult(); 
        int maxSequenceNumber = taskTemplateSequenceNumberGroup.getMaxSequenceNumber();
        int lastTaskTemplateCheckNo = userTaskTemplateGroupCheckPoint.getLastTaskTemplateCheckNo();
        // Example: checkpoint 5 with max 5 returns null and leaves the checkpoint unchanged.
        // Checkpoint 5 with max 8 checks 6, 7 and 8.
        if (lastTaskTemplateCheckNo >= maxSequenceNumber) {
            //it means there is no new MaxSequenceNumber of the max number of the ones had checked 
            return null;
        }
        // Example: min 10 with checkpoint 0 gives a start of 1, which is raised to 10, so numbers
        // below the group's minimum are never looked up.
        int startCheckNo = lastTaskTemplateCheckNo + 1;
        if (startCheckNo < taskTemplateSequenceNumberGroup.getMinSequenceNumber()) {
            //right now, the start number is also should be the minSequenceNumber in normal case
            startCheckNo = taskTemplateSequenceNumberGroup.getMinSequenceNumber();
        }
        List<CreateTaskResult> createTaskResults = new ArrayList<>();
        // The result keeps this same list, which is filled inside the loop.
        rslt.setCreateTaskResults(createTaskResults);
        //check all task templates createTask
        List<Task> newTasks = new ArrayList<>();
        List<TaskUpdater> newTaskUpdaters = new ArrayList<>();
        List<TaskUpdateUserActionTypes> newTaskUpdateUserActionTypes = new ArrayList<>();
        for (int i = startCheckNo; i <= maxSequenceNumber; i++) {
            // Template ids are the decimal form of the sequence number, the same form
            // createTasksByUserAction parses back with parseInt.
            String taskTemplateId = String.valueOf(i);
            TaskTemplate tskTpl = taskTemplateRepository.getEntity(taskTemplateId);
            // Gaps in the numbering and templates that generate tasks from user actions are
            // skipped. Action-driven templates produce tasks in createTasksByUserAction.
            if (tskTpl != null && !tskTpl.isTaskGenerateByUserAction()) {

                // createTask saves nothing, so its task, updater and action-type set are gathered
                // here for the bulk saves below.
                CreateTaskResult createTaskResult = createTask(userTaskTemplateGroupCheckPoint.getMemberId(), taskTemplateId, createTime, taskIdGenerator, taskTemplateRepository);
                if (createTaskResult.getTask() != null) {
                    newTasks.add(createTaskResult.getTask());
                }
                if (createTaskResult.getTaskUpdater() != null) {
                    newTaskUpdaters.add(createTaskResult.getTaskUpdater());
                }
                if (createTaskResult.getTaskUpdActTps() != null) {
                    newTaskUpdateUserActionTypes.add(createTaskResult.getTaskUpdActTps());
                }
                createTaskResults.add(createTaskResult);
            }
        }
        // The checkpoint moves to the maximum however many tasks were made, so this range is not
        // scanned again for the member. The checkpoint object is not saved here.
        userTaskTemplateGroupCheckPoint.setLastTaskTemplateCheckNo(maxSequenceNumber);
        if (!newTasks.isEmpty()) taskRepository.saveAll(newTasks);
        if (!newTaskUpdaters.isEmpty()) taskUpdaterRepository.saveAll(newTaskUpdaters);
        if (!newTaskUpdateUserActionTypes.isEmpty()) taskUpdateUserActionTypesRepository.saveAll(newTaskUpdateUserActionTypes);

        // Same grouping as in createTasksByUserAction, keyed by the checkpoint's member instead of
        // an action's.
        Map<UserIdActionTypeIdentity, UserActionTaskRegister> tempRegisters = new HashMap<>();
        Set<UserIdActionTypeIdentity> newUserActionTaskRegisterIds = new HashSet<>();
        Set<UserIdActionTypeIdentity> updatedUserActionTaskRegisterIds = new HashSet<>();
        //convert groups of taskUpdateUserActionTypes to groups of userActionTaskRegisters
        for (TaskUpdateUserActionTypes taskUpdateUserActionType: newTaskUpdateUserActionTypes) {
            for (UserActionType actTpe: taskUpdateUserActionType.getUserActionTypes()) {
                UserIdActionTypeIdentity registerId = new UserIdActionTypeIdentity(userTaskTemplateGroupCheckPoint.getMemberId(), actTpe);
                UserActionTaskRegister actionTaskRegister = tempRegisters.get(registerId);
                if (actionTaskRegister == null) {
                    actionTaskRegister = actionTaskRegRepo.getEntity(registerId);
                    if (actionTaskRegister == null) {
                        actionTaskRegister = new UserActionTaskRegister(registerId.getMemberId(), registerId.getActionType());
                        newUserActionTaskRegisterIds.add(registerId);
                    }
                    tempRegisters.put(registerId, actionTaskRegister);
                } 
                actionTaskRegister.register(taskUpdateUserActionType.getTaskId());
                if (!newUserActionTaskRegisterIds.contains(registerId)) {
                    updatedUserActionTaskRegisterIds.add(registerId);
                }
            }
        }
        // Only brand-new registers are saved here. Existing ones that gained task ids are returned
        // in the result instead.
        if (!newUserActionTaskRegisterIds.isEmpty()) {
            List<UserActionTaskRegister> newUserActionTaskRegisters = new ArrayList<>();
            for (UserIdActionTypeIdentity id: newUserActionTaskRegisterIds) {
                newUserActionTaskRegisters.add(tempRegisters.get(id));
            }
            actionTaskRegRepo.saveAll(newUserActionTaskRegisters);
        }
        for (UserIdActionTypeIdentity id: updatedUserActionTaskRegisterIds) {
            rslt.addUpdatedUserActionTaskRegister(tempRegisters.get(id));
        }
        return rslt;
    }

    /**
     * @param memberId
     * @param taskUpdateUserActionTypesRepository
     * @param actionTaskRegRepo
     */
    private static void cleanupTaskRegister(Long memberId, TaskUpdateUserActionTypesRepository taskUpdateUserActionTypesRepository, UserActionTaskRegisterRepository actionTaskRegRepo) {
        // Keeps only the task ids that still have a TaskUpdateUserActionTypes record, reading the
        // repository once per id. Every register of the member is written back through updateAll,
        // even those that did not change.
        List<UserActionTaskRegister> registers = actionTaskRegRepo.findByMemberId(memberId);
        for (UserActionTaskRegister register: registers) {
            Set<String> taskToUpdateIds = register.getTaskToUpdateIds();
            Set<String> filteredSet = taskToUpdateIds.stream()
                    .filter(item -> taskUpdateUserActionTypesRepository.getEntity(item) != null)
                    .collect(Collectors.toSet());
            register.setTaskToUpdateIds(filteredSet);
        }
        actionTaskRegRepo.updateAll(registers);
    }
}
