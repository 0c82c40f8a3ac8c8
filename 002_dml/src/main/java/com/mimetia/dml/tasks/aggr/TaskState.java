/*
 * Marker type for task states; BasicTaskState and TakeRewardExtTaskState implement it.
 */
package com.mimetia.dml.tasks.aggr;

public interface TaskState {

}
