/*
 * Builds a centered popup dialog from one inflated layout. initView hides the title and both
 * buttons, and the chainable setters fill in text and reveal only the parts that are set. show
 * creates a focusable PopupWindow over the parent on first use. Each button's listener dismisses
 * the popup before calling the optional DialogClickListener. An instance can be shown again after
 * dismissal with its earlier content.
 */
package com.bravobex.studio.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.studio.resources.R;

public class MessageDialog {

	private LinearLayout contentLayout;

	private PopupWindow popupWindow;

	private View dialogView;

	private View titleLayout;

	private View cancelLayout;

	private View okLayout;

	private ImageView iconView;

	protected LayoutInflater inflater;

	private Context context;

	protected RelativeLayout centerLayout;

	private View showLayout;

	protected TextView titleText;

	protected TextView messageText;

	public MessageDialog(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.initView();
	}

	private void initView() {
		// Inflated without a parent; the PopupWindow created in show supplies the size.
		dialogView = this.inflater.inflate(R.layout.popup_dialog, null);
		titleLayout = dialogView.findViewById(R.id.title_layout);
        // Hidden until setTitle, as the buttons are until their setters, so an unconfigured dialog
        // shows only the message area.
        titleLayout.setVisibility(View.GONE);
		contentLayout = (LinearLayout) dialogView.findViewById(R.id.content_layout);
		titleText = (TextView) dialogView.findViewById(R.id.dialog_title);
		showLayout = dialogView.findViewById(R.id.showlayout);
		// Default background; setBackgroundRes replaces it.
		showLayout.setBackgroundResource(R.drawable.round_border_style);
		messageText = (TextView) dialogView.findViewById(R.id.dialog_msg);
		iconView = (ImageView) dialogView.findViewById(R.id.dialog_icon);
		cancelLayout = dialogView.findViewById(R.id.dialog_cancel_layout);
		cancelLayout.setVisibility(View.GONE);
		okLayout = dialogView.findViewById(R.id.dialog_ok_layout);
		okLayout.setVisibility(View.GONE);
		centerLayout = (RelativeLayout) dialogView.findViewById(R.id.dialog_center_layout);
	}

	public MessageDialog setMessageGravity(int g) {
		messageText.setGravity(g);
		return this;
	}

	public MessageDialog setMessage(CharSequence msg) {
		messageText.setText(msg);
		return this;
	}

	public MessageDialog setMessage(String msg) {
		messageText.setText(msg);
		return this;
	}

	public MessageDialog setOkButton(String label, DialogClickListener listener) {
		((TextView) okLayout.findViewById(R.id.ok_label)).setText(label);
		okLayout.setVisibility(View.VISIBLE);
		// Calling this again replaces the earlier label and listener; the wrapper dismisses before
		// the listener runs.
		okLayout.setOnClickListener(new OkClickListener(this, listener));
		return this;
	}

	public void dismiss() {
		// Does nothing before the first show or when the popup is already hidden.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	// The popup is created once with the first size given and reused.
	public void show(View parent, int w, int h) {
		if (popupWindow == null) {
			// The focusable flag lets the popup take touch and key focus while it is open.
			popupWindow = new PopupWindow(dialogView, w, h, true);
		}
		// A popup that is already visible is not shown again, so repeated calls do not stack.
		if (!popupWindow.isShowing()) {
			popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		}
	}

	public MessageDialog setBackgroundRes(int resId) {
		showLayout.setBackgroundResource(resId);
		return this;
	}

	public MessageDialog setTitle(String title) {
		titleText.setText(title);
        titleLayout.setVisibility(View.VISIBLE);
		return this;
	}

	public MessageDialog setCancelButton(String label, DialogClickListener listener) {
		((TextView) cancelLayout.findViewById(R.id.cancel_label)).setText(label);
		cancelLayout.setVisibility(View.VISIBLE);
		// Wraps the listener so the popup is dismissed before it runs.
		cancelLayout.setOnClickListener(new CancelClickListener(this, listener));
		return this;
	}

	public MessageDialog setIconRes(int iconRes) {
		// Only sets the image; its visibility stays as in the layout.
		iconView.setImageResource(iconRes);
		return this;
	}

}
