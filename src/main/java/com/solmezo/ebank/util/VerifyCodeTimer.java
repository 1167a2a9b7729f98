/*
 * Process-wide countdown for the verification-code button. startCountdown disables the button and
 * starts a thread running CountdownRunnable, which lowers secondsLeft each second and posts label
 * updates through updateCountdownUi; stopCountdown and restoreButton end it early. The helper
 * classes read and write secondsLeft and cancelled directly, and only one timer thread is kept,
 * with any older one interrupted when a new one starts.
 */
package com.solmezo.ebank.util;

import android.app.Activity;
import android.widget.Button;

public class VerifyCodeTimer {

    // 全局验证码倒记时器
    private static VerifyCodeTimer verifyCodeTimer;

    public static VerifyCodeTimer getInstance() {
        if (verifyCodeTimer == null) {
            verifyCodeTimer = new VerifyCodeTimer();
        }
        return verifyCodeTimer;
    }

    int secondsLeft = 60;

    boolean cancelled = false;

    // 全局定时器线程
    private Thread thread;

    final void updateCountdownUi(final Activity activity, final int secondsLeft, final Button button) {
        activity.runOnUiThread(new CountdownTextUpdater(this, button));
    }

    void setButtonState(boolean enabled, Button button) {
        // The flag is inverted: true disables the button for the countdown, while false enables it
        // and resets its label.
        button.setEnabled(!enabled);
        if (!enabled) {
            button.setText("获取验证码");
        }
    }

    public void startCountdown(final Activity activity, final Button button) {
        cancelled = false;
        // The count is reset before the old thread is interrupted, so the new thread starts from
        // 60.
        setButtonState(true, button);
        // 60s倒计时
        secondsLeft = 60;
        // 中断正在运行的定时器线程
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        }
        thread = new Thread(new CountdownRunnable(this, activity, button));
        thread.start();
    }

    public void stopCountdown() {
        cancelled = true;
    }


    public void restoreButton(final Activity activity, final Button button) {
        // reset button state
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        }
        thread = new Thread(new ResetButtonTask(this, activity, button));
        thread.start();
    }

}
