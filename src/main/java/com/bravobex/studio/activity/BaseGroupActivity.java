/*
 * ActivityGroup counterpart of BaseActivity: task callbacks are wrapped in Messages that use
 * BaseActivity's what-codes and are posted to a GroupHandler, which calls dispatchMessage on the
 * UI thread. Unlike BaseActivity, finished responses go straight to onNetworkResult with no
 * session-status check or tag copy. Errors receive the Task itself, and unknown codes are dropped.
 * Showing progress calls initData and closing it calls hideProgress; both are empty here for
 * subclasses to fill.
 */
package com.bravobex.studio.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.network.http.response.BaseResponse;
import com.network.http.task.Task;
import com.network.http.task.TaskException;
import com.lib.net.request.RequestCallback;

public class BaseGroupActivity extends ActivityGroup implements RequestCallback {

    /**
     * Protected so subclasses can post their own messages, though dispatchMessage acts only on the
     * codes it lists.
     */
    protected Handler handler = new GroupHandler(this);

    /**
     * Empty hook, called each time a task asks for its progress to be shown.
     */
    protected void initData() {
    }

    protected void onNetworkResult(int actionId, BaseResponse data) {
    }

    // Runs on the UI thread; dispatches the task callbacks posted below.
    protected void dispatchMessage(Message msg) {
        switch (msg.what) {
            case BaseActivity.Handler_ShowProgress_Code: 
                onShowProgress((Task) msg.obj);
                break;              
            case BaseActivity.Handler_CloseProgress_Code: 
                onCloseProgress((Task) msg.obj);
                break;               
            case BaseActivity.Handler_Progress_Code: 
                onProgressUpdate((Task) msg.obj, msg.arg1);
                break;             
            case BaseActivity.Handler_Finished_Code: 
                // arg1 holds the id of the finished task, set in onFinished.
                onNetworkResult(msg.arg1, (BaseResponse) msg.obj);
                break;                 
            case BaseActivity.Handler_Error_Code: 
            	TaskException error = (TaskException) msg.obj;
                onErrorResult(error.getTask(), error);
                break;               
            // Codes other than the five above are ignored; there is no subclass hook for them
            // here.
            default:
                break;
        }
    }

    protected void onShowProgress(Task taskResult) {
        this.initData();
    }

    protected void onProgressUpdate(Task taskResult, int index) {
    }

    /**
     * Default error handling: a long toast with the exception message.
     */
    protected void onErrorResult(Task taskResult, TaskException exception) {
        showToast(exception.getMessage());
    }


    @Override
    public boolean checkNetworkState() {
        // Returns true unconditionally; no connectivity check is made.
        return true;
    }

    @Override
    public void showConnectionProgress(Task taskResult) {
        Message message = new Message();
        message.what = BaseActivity.Handler_ShowProgress_Code;
        message.obj = taskResult;
        handler.sendMessage(message);
    }

    @Override
    public void closeConnectionProgress(Task taskResult) {
        Message message = new Message();
        message.what = BaseActivity.Handler_CloseProgress_Code;
        message.obj = taskResult;
        handler.sendMessage(message);
    }

    @Override
    public void onError(TaskException taskResult) {
        Message message = new Message();
        message.what = BaseActivity.Handler_Error_Code;
        message.obj = taskResult;
        handler.sendMessage(message);
    }

    @Override
    public void onFinished(Task taskResult, BaseResponse response) {
        Message msg = new Message();
        msg.what = BaseActivity.Handler_Finished_Code;
        // The response is passed through as is; its tag is not set from the task here.
        msg.arg1 = taskResult.getId();
        msg.obj = response;
        handler.sendMessage(msg);
    }

    @Override
    public void onProgress(Task taskResult, int index) {
        Message message = new Message();
        message.what = BaseActivity.Handler_Progress_Code;
        message.obj = taskResult;
        message.arg1 = index;
        handler.sendMessage(message);
    }

  

    protected void onCloseProgress(Task taskResult) {
        this.hideProgress();
    }

    /**
     * Empty hook, run when a task closes its progress.
     */
    protected void hideProgress() {
    }

    public void openActivity(Class className) {
        Intent intent = new Intent(this, className);
        super.startActivity(intent);
    }

    protected View inflateView(int id) {
        return LayoutInflater.from(this).inflate(id, null);
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any content is set, so subclasses call super.onCreate before
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

}
