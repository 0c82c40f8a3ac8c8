package com.mimetia.dml.tasks.proc;

import com.mimetia.dml.tasks.aggr.Task;

/**
 * Built only after a successful update. A filtered or failed update yields null instead of an
 * instance.
 */
public class UpdateTaskByUserActionResult {
    private Task task;
    /**
     * True when the updater returns a null action-type set for the updated task.
     */
    private boolean noLongerResponseActions;
    /**
     * @return the task
     */
    public Task getTask() {
        return task;
    }
    /**
     * @param task the task to set
     */
    public void setTask(Task task) {
        this.task = task;
    }
    /**
     * @return get value of noLongerResponseActions
     */
    public boolean isNoLongerResponseActions() {
        return noLongerResponseActions;
    }
    /**
     * @param noLongerResponseActions the noLongerResponseActions to set
     */
    public void setNoLongerResponseActions(boolean noLongerResponseActions) {
        this.noLongerResponseActions = noLongerResponseActions;
    }
    
}
