/*
 * When run, replaces the activity's timer with a fresh VibrationTimer for the current duration and
 * starts it.
 */
package handlers;

import com.cyratro.vibrator.ui.MainActivity;

public final class StartTimerRunnable implements Runnable {
    public final MainActivity activity;

    public StartTimerRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 为本次振动启动计时
        activity.timer = new VibrationTimer(activity);
        activity.timer.start();
    }
}
