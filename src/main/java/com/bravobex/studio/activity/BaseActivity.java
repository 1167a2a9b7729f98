/*
 * Base activity that takes network task callbacks, wraps each in a Message with a fixed what-code
 * and posts it to a Handler, so the matching hook runs on the UI thread. onHandleAction maps the
 * codes to overridable hooks. Show and close drive a looping animation in a loading panel.
 * Finished responses are split into session errors and normal results. Unknown codes fall through
 * to onSubHandleAction. Subclasses call super.onCreate before setContentView, and
 * registerProgressPanel after it, before any progress is shown.
 */
package com.bravobex.studio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.network.http.response.BaseResponse;
import com.network.http.task.Task;
import com.network.http.task.TaskException;
import com.lib.net.request.RequestCallback;
import com.studio.resources.R;

@SuppressLint("HandlerLeak")
public class BaseActivity extends Activity implements RequestCallback{

    /**
     * Pixel width, and in the next field height, of the default display, read once in onCreate;
     * both are zero before then.
     */
    protected int mWidth;

    protected int mHeight;
    
    /**
     * Its background must be an AnimationDrawable; set by registerProgressPanel.
     */
    private ImageView process;

    /**
     * Loading panel shown and hidden together with the animation; stays null if the layout lacks
     * it.
     */
    private View progressPanel;

    private AnimationDrawable anim;

    private PopupWindow progressPop;

    /**
     * What-codes for the messages posted by the task callbacks; a subclass posting its own codes
     * through sendMessage or sendEmptyMessage must avoid these five, since only unmatched codes
     * reach onSubHandleAction.
     */
    public static final int Handler_ShowProgress_Code = 1000;

    public static final int Handler_CloseProgress_Code = -1000;

    public static final int Handler_Progress_Code = 3000;

    public static final int Handler_Finished_Code = 2000;

    public static final int Handler_Error_Code = -2000;

    /**
     * The no-argument Handler constructor binds to the looper of the thread building the activity,
     * which for an activity is the main thread.
     */
    private Handler handler = new BaseActivityHandler(this);

    /**
     * Returns true unconditionally; no connectivity check is made.
     */
    public boolean checkNetworkState() {
        return true;
    }

    @Override
    public void showConnectionProgress(Task taskResult) {
        // Each callback only posts a message; the hook it stands for runs later in onHandleAction
        // on the handler's thread.
        Message message = new Message();
        message.what = Handler_ShowProgress_Code;
        message.obj = taskResult;
        handler.sendMessage(message);
    }

    @Override
    public void closeConnectionProgress(Task taskResult) {
        Message message = new Message();
        message.what = Handler_CloseProgress_Code;
        message.obj = taskResult;
        handler.sendMessage(message);
    }

    @Override
    public void onProgress(Task taskResult, int index) {
        Message message = new Message();
        message.what = Handler_Progress_Code;
        message.obj = taskResult;
        message.arg1 = index;
        handler.sendMessage(message);
    }

    @Override
    public void onError(TaskException errorResult) {
        Message message = new Message();
        message.what = Handler_Error_Code;
        message.obj = errorResult;
        handler.sendMessage(message);
    }

    @Override
    public void onFinished(Task taskResult, BaseResponse response) {
        Message message = new Message();
        message.what = Handler_Finished_Code;
        // arg1 carries the task id and the task's tag is copied onto the response before posting,
        // so hooks can tell responses apart without the Task object.
        message.arg1 = taskResult.getId();
        response.setTag(taskResult.getTag());
        message.obj = response;
        handler.sendMessage(message);
    }

    // Runs on the UI thread; dispatches the task callbacks posted above.
    final void onHandleAction(Message msg) {
        switch (msg.what) {
            case Handler_ShowProgress_Code: {
                onShowProgressAction((Task) msg.obj);
                break;
            }
            case Handler_CloseProgress_Code: {
                onCloseProgressAction((Task) msg.obj);
                break;
            }
            case Handler_Progress_Code: {
                onProgressAction((Task) msg.obj, msg.arg1);
                break;
            }
            case Handler_Finished_Code: {
                Object object = msg.obj;
                BaseResponse response = (BaseResponse) object;
                // status 5 and 20 mean the session is no longer valid
                if (response.getStatus() == 5 || response.getStatus() == 20) {
                    onSessionErrorAction(response);
                } else {
                    // Every other status goes to onNetworkAction with the task id carried in arg1.
                    onNetworkAction(msg.arg1, (BaseResponse) msg.obj);
                }
                break;
            }
            case Handler_Error_Code: {
                TaskException errorResult = (TaskException) msg.obj;
                // Here the id comes from the task held inside the exception, since error messages
                // leave arg1 unset.
                onErrorAction(errorResult.getTask().getId(), errorResult);
                break;
            }
            default:
                // Any code not listed above, such as one a subclass sent, is handed on unchanged.
                onSubHandleAction(msg);
        }
    }

    protected void onShowProgressAction(Task taskResult) {
        // The id is passed on, but the default panel is a single view, so with overlapping tasks
        // the first close hides it for all of them.
        this.showProgressDialog(taskResult.getId());
    }

    protected void onCloseProgressAction(Task taskResult) {
        this.closeProgressDialog(taskResult.getId());
    }

    /**
     * Hook for step progress, with index as passed to onProgress; does nothing by default.
     */
    protected void onProgressAction(Task taskResult, int index) {
    }

    /**
     * Default reaction to a session-ending status: a long toast with the server's message.
     */
    protected void onSessionErrorAction(BaseResponse response) {
        Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
    }

    protected void onSubHandleAction(Message msg) {
    }

    

    /**
     * Hook for failed tasks, given the task id; empty here, and HeadActivity overrides it with a
     * toast.
     */
    protected void onErrorAction(int messageId, TaskException errorResult) {
    }

    /**
     * Converts a value in the given TypedValue unit to pixels with the current display metrics;
     * for example COMPLEX_UNIT_DIP and 10 on a density-2.0 screen gives 20.
     */
    public float deviceValue(int unit, float dpValue) {
        return TypedValue.applyDimension(unit, dpValue, getResources().getDisplayMetrics());
    }

    protected void sendMessage(Message message) {
        handler.sendMessage(message);
    }

    public void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    /**
     * Precondition: registerProgressPanel has set process to a view whose background is an
     * AnimationDrawable; the panel itself is optional.
     */
    protected void showProgressDialog(int id) {
    	if (progressPanel != null)
    		progressPanel.setVisibility(View.VISIBLE);
        anim = (AnimationDrawable) process.getBackground();
        anim.start();

    }

    /**
     * Same precondition as showProgressDialog; it reads the background again, so it also works
     * when no show came first.
     */
    protected void closeProgressDialog(int id) {
    	if (progressPanel != null)
    		progressPanel.setVisibility(View.GONE);
        anim = (AnimationDrawable) process.getBackground();
        anim.stop();
    }

    protected void onNetworkAction(int id, BaseResponse data) {
    }

    public void onBackAction() {
        finish();
    }

    /**
     * These overloads set a result code, and optionally data, for a caller that used
     * startActivityForResult before finishing.
     */
    public void onBackAction(int action) {
        setResult(action);
        finish();
    }

    public void onBackAction(int action, Intent intent) {
        setResult(action, intent);
        finish();
    }

    public void startActivity(Class className) {
        Intent intent = new Intent(this, className);
        super.startActivity(intent);
    }

    public void startActivityForResult(Class className, int requestCode) {
        Intent intent = new Intent(this, className);
        super.startActivityForResult(intent, requestCode);
    }

    public void hideInputPanel() {
        // Applies the same always-hidden soft input mode as onCreate; the EditText overload asks
        // the input method manager directly instead.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before any content is set, which is why subclasses call
        // super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
    }

    protected void onNotifyBroadcast(String message) {
        // Sends the text under the "msg" extra; receivers match on the action string set here.
        Intent intent = new Intent("com.ebank.session");
        intent.setAction("com.ebank.session");
        intent.putExtra("msg", message);
        this.sendBroadcast(intent);
    }

    protected View inflate(int id) {
        // Inflates without a parent, so the root's XML layout params take effect only once the
        // view is added somewhere.
        return LayoutInflater.from(this).inflate(id, null);
    }


    protected void registerProgressPanel() {
    	// Must run after setContentView, since both views are looked up in the current layout.
    	progressPanel = findViewById(R.id.screen_loading_layout);
        process = (ImageView) findViewById(R.id.new_progress_bar);
     
    }

   

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void hideInputPanel(EditText editText) {
        // The field's window token picks the window whose keyboard is closed; HIDE_NOT_ALWAYS
        // leaves a keyboard the user opened explicitly.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
