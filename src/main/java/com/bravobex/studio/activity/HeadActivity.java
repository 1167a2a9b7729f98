/*
 * Adds a standard header bar to BaseActivity. registerHeadComponent, called after setContentView,
 * looks up the bar's views, wires the left panel to onBackAction and the right panel to
 * onRightAction, and registers the progress panel. The getters and setHeadTitle return or touch
 * null views until that call. It also shows info and alert dialogs as full-window centered
 * MessageDialog popups, and turns task errors into toasts.
 */
package com.bravobex.studio.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.network.http.task.Task;
import com.network.http.task.TaskException;
import com.studio.resources.R;

public class HeadActivity extends BaseActivity {

    private View headBar;
    
    private View loadingPanel;

    private TextView mTitle;

    private View leftPanel;

    private ImageView leftImg;

    private ImageView rightImg;

    private ImageView centerImg;

    private TextView rightLabel;

    private View rightPanel;

    private View contentPanel;

    private MessageDialog infoDialog;

    protected void showInfoDialog(String message) {
        // Built once and reused, so later calls only replace the message; both of its buttons
        // merely close it.
        if (infoDialog == null) {
            infoDialog = new MessageDialog(this);
            infoDialog.setMessageGravity(Gravity.CENTER);
            infoDialog.setOkButton("确定", new ConfirmListener(this));
            infoDialog.setCancelButton("取消", new CancelListener(this));
        }
        infoDialog.setMessage(message);
        // Skipped while the activity is finishing, so no popup is attached to a window that is
        // being torn down.
        if (!isFinishing()) {
            infoDialog.show(getWindow().getDecorView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }

    public void showAlertDialog(String message) {
        // A new dialog on each call, with a title and a single OK button; earlier alerts are not
        // dismissed.
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setOkButton("确定", new AlertConfirmListener(this));
        dialog.setTitle("温馨提示");
        dialog.setMessage(message);
        dialog.setBackgroundRes(R.drawable.round_border_style);
        if (!isFinishing()) {
            dialog.show(getWindow().getDecorView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }

    public View getLeftPanel() {
        return leftPanel;
    }

    public TextView getRightLabel() {
        return rightLabel;
    }

    protected View getContentPanel() {
        return contentPanel;
    }

    protected View getHeadBar() {
        return headBar;
    }

    protected View getRightPanel() {
        return rightPanel;
    }

    protected ImageView getRightImg() {
        return rightImg;
    }

    protected ImageView getCenterImg() {
        return centerImg;
    }

    protected ImageView getLeftImg() {
        return leftImg;
    }
    
    protected View getLoadingPanel() {
    	return loadingPanel;
    }

    @Override
    protected void onErrorAction(int messageId, TaskException errorResult) {
    	// Overrides the empty base hook so every task error shows a short toast with the exception
    	// message.
    	this.showToast(errorResult.getMessage());
    }

    protected void setHeadTitle(String title) {
        // Requires registerHeadComponent to have run, since mTitle is null until then.
        this.mTitle.setText(title);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void onProgressAction(Task taskResult, int index) {
        //do nothing.
    }

    protected void registerHeadComponent() {
        headBar = findViewById(R.id.head_bar);
        leftPanel = findViewById(R.id.top_left_layout);
        // The layout must contain each header id used here; findViewById returns null for a
        // missing id, and setting a listener on null throws.
        leftPanel.setOnClickListener(new LeftClickListener(this));
        leftImg = (ImageView) findViewById(R.id.top_left_img);
        rightPanel = findViewById(R.id.top_right_layout);
        rightPanel.setOnClickListener(new RightClickListener(this));
        rightImg = (ImageView) findViewById(R.id.top_right_img);
        rightLabel = (TextView) findViewById(R.id.top_right_label);
        centerImg = (ImageView) findViewById(R.id.top_center_img);
        mTitle = (TextView) findViewById(R.id.top_center_label);
        contentPanel = findViewById(R.id.screen_content_layout);
        // Done last, so one call after setContentView prepares both the header and the views
        // showProgressDialog needs.
        this.registerProgressPanel();
    }

    /**
     * Empty hook, run when the right header panel is clicked.
     */
    protected void onRightAction() {
    }

	/**
	 * Only widens access to public; behavior is the base class's.
	 */
	@Override
	public void showProgressDialog(int id) {
		super.showProgressDialog(id);
	}

	@Override
	public void closeProgressDialog(int id) {
		super.closeProgressDialog(id);
	}
    
    

}
