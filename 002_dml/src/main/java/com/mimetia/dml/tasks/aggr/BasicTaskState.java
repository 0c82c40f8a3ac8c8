/*
 * Base lifecycle states that Task's transition checks compare against by equality.
 */
package com.mimetia.dml.tasks.aggr;

public enum BasicTaskState implements TaskState {
	ongoing,completed,cancelled;
}
