/*
 * Accumulates what createTasksByUserAction builds for one action: each generated task's
 * action-type set, the task ids, and the existing registers that gained task ids. Every list
 * starts empty and only grows, so an empty result means no template produced a task. Registers
 * created fresh during the run are saved by the process itself and are left out of the register
 * list.
 */
package com.mimetia.dml.tasks.proc;

import com.mimetia.dml.tasks.aggr.TaskUpdateUserActionTypes;
import com.mimetia.dml.tasks.aggr.UserActionTaskRegister;

import java.util.ArrayList;
import java.util.List;

public class CreateTasksByUserActionResult {
    /**
     * Entry i here matches entry i of taskIds, since both are appended together for each generated
     * task.
     */
    private List<TaskUpdateUserActionTypes> taskUpdateUserActionTypesList = new ArrayList<>();
    private List<String> taskIds = new ArrayList<>();
    /**
     * this list need to be saved in repository
     */
    private List<UserActionTaskRegister> updatedUserActionTaskRegisters = new ArrayList<>();
    /**
     * @param taskUpdActTps
     */
    public void addTaskUpdateUserActionTypes(TaskUpdateUserActionTypes taskUpdActTps) {
        this.taskUpdateUserActionTypesList.add(taskUpdActTps);
    }
    /**
     * @return the taskUpdateUserActionTypesList
     */
    public List<TaskUpdateUserActionTypes> getTaskUpdateUserActionTypesList() {
        return taskUpdateUserActionTypesList;
    }
    /**
     * @return the taskIds
     */
    public List<String> getTaskIds() {
        return taskIds;
    }
    /**
     * @param taskId
     */
    public void addTaskId(String taskId) {
        this.taskIds.add(taskId);
    }
    /**
     * @param userActionTaskRegister
     */
    public void addUpdatedUserActionTaskRegister(UserActionTaskRegister userActionTaskRegister) {
        updatedUserActionTaskRegisters.add(userActionTaskRegister);
    }
    /**
     * @return the updatedUserActionTaskRegisters
     */
    public List<UserActionTaskRegister> getUpdatedUserActionTaskRegisters() {
        return updatedUserActionTaskRegisters;
    }

    
}
