/*
 * Screen for viewing the current day's log file. onCreate sets up a header with the system log
 * title and hides its right panel. It also hides the log area and attaches a PasswordTextWatcher
 * to the password field. loadLog reads the file named after today's date into the log view.
 */
package com.bravobex.studio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravobex.studio.storage.FileStorage;
import com.studio.resources.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogActivity extends HeadActivity {
 
	/**
	 * Built with this activity during construction and attached to pwdInput in initViews.
	 */
	private TextWatcher textWatcher = new PasswordTextWatcher(this);
 
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
 
	private TextView logView;
	
	/**
	 * Package-visible so helpers in this package, such as ScrollToBottomTask, can reach these
	 * views.
	 */
	View logLayout;
	
	View pwdLayout;
	
	EditText pwdInput;
	
	ScrollView scrollView;
	
	// Shows today's log file and scrolls to its end.
	final void loadLog(){
		// Name is the fixed log directory, then the current date formatted year-month-day, then
		// .txt.
		String name = "/solmezo/log/"+dateFormat.format(new Date())+".txt";
		FileStorage storage = FileStorage.getInstance();
		byte[] data = storage.readBytes(storage.getFile(name));
		// When readBytes returns null the view keeps its old text and no scroll is posted.
		if (data != null){
			// The bytes are decoded with the platform default charset.
			logView.setText(new String(data));
			Handler handler = new Handler();
			// Posting defers the scroll until after the new text has been laid out, so the scroll
			// reaches the new bottom.
			handler.post(new ScrollToBottomTask(this));
		}
	}
	
	protected void initViews(){
		scrollView = (ScrollView)findViewById(R.id.scroll_view);
		logLayout = findViewById(R.id.layout_log);
		logView = (TextView)findViewById(R.id.tv_log);
		logLayout.setVisibility(View.GONE);
		pwdLayout = findViewById(R.id.layout_pwd);
		pwdInput = (EditText)findViewById(R.id.et_pwd);
		pwdInput.addTextChangedListener(textWatcher);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_exception_log);
		this.registerHeadComponent();
		this.setHeadTitle("系统日志");
		this.getRightPanel().setVisibility(View.GONE);
		this.initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// Returns false without calling super, so the activity's default handling for volume
			// down is skipped.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}


}
