/*
 * Holds the output of checkNewTemplateAndCreateTasks for one member. It carries the per-template
 * creation results and the registers that already existed and gained task ids. Registers created
 * during the run are saved by the process and are not listed here.
 */
package com.mimetia.dml.tasks.proc;

import com.mimetia.dml.tasks.aggr.UserActionTaskRegister;

import java.util.ArrayList;
import java.util.List;

public class CheckNewTemplateAndCreateTasksResult {
    /**
     * Null until setCreateTaskResults is called. The process sets it to the same list it then
     * appends to.
     */
    private List<CreateTaskResult> createTaskResults;
    private List<UserActionTaskRegister> updatedUserActionTaskRegisters = new ArrayList<>();
    /**
     * @return the createTaskResults
     */
    public List<CreateTaskResult> getCreateTaskResults() {
        return createTaskResults;
    }
    /**
     * @param createTaskResults the createTaskResults to set
     */
    public void setCreateTaskResults(List<CreateTaskResult> createTaskResults) {
        this.createTaskResults = createTaskResults;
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
