package com.mimetia.dml.tasks.proc;

import com.mimetia.dml.tasks.aggr.Task;
import com.mimetia.dml.tasks.aggr.TaskUpdateUserActionTypes;
import com.mimetia.dml.tasks.aggr.TaskUpdater;

/**
 * Built by createTask and not persisted there. The task, its updater and its action types all
 * carry the same generated task id.
 */
public class CreateTaskResult {
    /**
     * id is the same as taskUpdater's id
     */
    private Task task;
    private TaskUpdater taskUpdater;
    /**
     * Action types that make the updater react to this task. The set may be null if the updater
     * returns null.
     */
    private TaskUpdateUserActionTypes taskUpdActTps;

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
     * @return the taskUpdater
     */
    public TaskUpdater getTaskUpdater() {
        return taskUpdater;
    }
    /**
     * @param taskUpdater the taskUpdater to set
     */
    public void setTaskUpdater(TaskUpdater taskUpdater) {
        this.taskUpdater = taskUpdater;
    }
    /**
     * @return the taskUpdActTps
     */
    public TaskUpdateUserActionTypes getTaskUpdActTps() {
        return taskUpdActTps;
    }
    /**
     * @param taskUpdActTps the taskUpdActTps to set
     */
    public void setTaskUpdActTps(TaskUpdateUserActionTypes taskUpdActTps) {
        this.taskUpdActTps = taskUpdActTps;
    }
}
