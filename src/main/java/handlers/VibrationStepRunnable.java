/*
 * Two-phase step posted to the activity's handler. Step 0 waits interval milliseconds by posting a
 * new step 1, and step 1 calls runVibration. Either phase does nothing unless the activity's state
 * is 2.
 */
package handlers;

import com.cyratro.vibrator.ui.MainActivity;

public final class VibrationStepRunnable implements Runnable {
    public final MainActivity activity;
    public final int step;

    public VibrationStepRunnable(MainActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public final void run() {
        // 已停止则不再继续
        if (activity.state != 2) {
            return;
        }
        if (step == 0) {
            // 等待间隔后进行下一次振动
            activity.handler.postDelayed(new VibrationStepRunnable(activity, 1), activity.interval);
        } else {
            activity.runVibration();
        }
    }
}
