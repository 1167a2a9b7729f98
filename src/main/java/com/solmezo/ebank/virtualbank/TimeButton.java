/*
 * A button that starts a countdown when tapped. onClick first runs any caller-supplied listener,
 * then resets the remaining time and shows it, disables itself, and schedules a CountdownTask once
 * per second starting immediately. setOnClickListener keeps the button as its own click listener
 * and stores any other listener to be called from onClick. The setters return the button so that
 * they can be chained.
 */
package com.solmezo.ebank.virtualbank;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TimeButton extends Button implements View.OnClickListener {
	private View.OnClickListener external;
	
    /**
     * Defaults to one minute; startTimer reads it on each tap, so setMillisInFuture affects later
     * taps.
     */
    private long millisInFuture = DateUtils.MINUTE_IN_MILLIS; // 总时间
    long millisLeft; // 剩余时间

    String textAfter = "秒后重获  ";
    String textBeforeRetry = " 重新获取  ";
    private final String timeKey = "time";
    private final String ctimeKey = "ctime";

    private Timer timer;
	private TimerTask timerTask;

    Map stateMap = new HashMap();
    Handler handler = new CountdownHandler(this);

    public TimeButton(Context context) {
        super(context);
        this.setOnClickListener(this);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnClickListener(this);
    }

	/**
	 * 取消定时器
	 */
	final void cancelTimer(){
		if(timerTask!=null){
			timerTask.cancel();
			timerTask=null;
		}
		 if (timer != null) {
			 timer.cancel();
		 }
		// Both references end up null, so a second call does nothing further.
		timer = null;
	}

    // 重置剩余时间并准备新的定时器，由onClick负责调度
    private void startTimer() {
        // A fresh Timer and task are made on each tap because a java.util.TimerTask can be
        // scheduled only once and a cancelled Timer accepts no new tasks.
        millisLeft = millisInFuture;
        timer = new Timer();
        timerTask = new CountdownTask(this);
    }

    public TimeButton setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        return this;
    }

    public TimeButton setTextAfter(String textAfter) {
        this.textAfter = textAfter;
        return this;
    }

    public TimeButton setTextBeforeRetry(String textBeforeRetry) {
        this.textBeforeRetry = textBeforeRetry;
        // Unlike setTextAfter, this also updates the visible text immediately.
        setText(this.textBeforeRetry);
        return this;
    }

    @Override
    public void onClick(View v) {
    	if (external != null) {
			external.onClick(v);
		}
        startTimer();
        
        // With the default 60000 ms this shows " 60秒后重获  ".
        setText(" "+millisLeft / 1000+ textAfter);
        this.setEnabled(false);
        // A delay of 0 runs the first tick at once, then every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
	public void setOnClickListener(View.OnClickListener listener) {
		// The constructors pass the button itself, which fills the real listener slot. Any other
		// listener is only stored in external and called at the start of onClick.
		if (listener instanceof TimeButton) {
			super.setOnClickListener(listener);
		} else
			external = listener;
	}
    
}
