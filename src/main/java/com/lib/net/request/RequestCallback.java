/*
 * Receives the lifecycle of one request from BaseClient: checkNetworkState first, then show
 * progress, close progress, and finally onError or onFinished. Implementations that touch views
 * must move that work to the main thread themselves.
 */
package com.lib.net.request;

import com.network.http.response.BaseResponse;
import com.network.http.task.Task;
import com.network.http.task.TaskException;

/**
 * Listener of a task. Every call comes on the sender's worker thread.
 */
public interface RequestCallback {

    boolean checkNetworkState();

    void showConnectionProgress(Task task);

    void closeConnectionProgress(Task task);

    void onProgress(Task task, int index);

    void onError(TaskException error);

    void onFinished(Task task, BaseResponse response);
}
