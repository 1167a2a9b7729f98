/*
 * Passed to onError with the task that failed. The cause is null when the request was never sent
 * because no network was available.
 */
package com.network.http.task;

/**
 * The failure of a task. The message is shown to the user as it is.
 */
public class TaskException extends Exception {

    private Task task;

    public TaskException(Task task, String message, Throwable cause) {
        super(message, cause);
        this.task = task;
    }

    public Task getTask() {
        return task;
    }
}
