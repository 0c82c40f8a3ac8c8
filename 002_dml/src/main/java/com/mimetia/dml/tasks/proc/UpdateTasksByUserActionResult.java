/*
 * Has no fields or methods, and TaskBusinessProcesses never returns it.
 */
package com.mimetia.dml.tasks.proc;

public class UpdateTasksByUserActionResult {
}
