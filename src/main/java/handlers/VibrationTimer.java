/*
 * Countdown over the activity's duration that ticks every second. Each tick writes elapsed whole
 * seconds and repetition progress into the status text, and finishing does nothing.
 */
package handlers;

import android.os.CountDownTimer;

import com.cyratro.vibrator.ui.MainActivity;

import java.util.Locale;

public final class VibrationTimer extends CountDownTimer {
    public final MainActivity activity;

    public VibrationTimer(MainActivity activity) {
        super(activity.duration, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division floors to whole seconds. For example, duration 2500 with 1500 left
        // gives 1000 / 1000 = 1.
        activity.elapsedSeconds = (int) ((activity.duration - millisUntilFinished) / 1000);
        activity.vibratingTimeText.setText(String.format(Locale.getDefault(), "振动中... (%d/%d)\n已振动: %d秒",
                activity.currentRepetition, activity.totalRepetitions, activity.elapsedSeconds));
    }

    @Override
    public final void onFinish() {
        // 下一步由 VibrationStepRunnable 处理
    }
}
