/*
 * Drives a repeated one-shot vibration from the main screen. onCreate binds the views and gives
 * five buttons MainClickListener instances told apart by an index from 0 to 4. runVibration fires
 * one repetition, posts the timer runnable and schedules a VibrationStepRunnable after the
 * vibration's duration; once currentRepetition passes totalRepetitions it calls stopVibration
 * instead. stopVibration cancels the vibrator and timer, saves a record, and restores the layout
 * that showVibratingUi hides. The public fields are shared with the listener and runnable objects
 * built with this activity.
 */
package com.cyratro.vibrator.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyratro.vibrator.R;
import com.cyratro.vibrator.model.VibrationRecord;
import com.cyratro.vibrator.utils.DoubleTapConfirm;
import com.cyratro.vibrator.utils.SharedPreferencesUtils;
import com.cyratro.view.CustomAgreeButton;
import com.cyratro.view.CustomDisagreeButton;
import com.cyratro.view.CustomEditText;

import app.BaseActivity;

import effects.VibrationEffects;

import java.util.Locale;

import handlers.MainClickListener;
import handlers.StartTimerRunnable;
import handlers.VibrationStepRunnable;
import handlers.VibrationTimer;

public class MainActivity extends BaseActivity {
    /**
     * Flags value 0, passed to getPackageInfo by AboutActivity.
     */
    public static final int DEFAULT_FLAG = 0;
    
    public Vibrator vibrator;
    public CustomEditText durationInput;
    public TextView vibratingTimeText;
    public CustomAgreeButton startButton;
    public CustomDisagreeButton stopButton;
    public CustomEditText intervalInput;
    public CustomEditText repetitionsInput;
    public CustomAgreeButton recordsButton;
    public CustomDisagreeButton aboutButton;
    public DoubleTapConfirm doubleTapConfirm;

    /**
     * The no-argument constructor binds this Handler to the looper of the thread that builds the
     * activity. Every step and timer post in this class goes through it, which lets onDestroy drop
     * them all in one call.
     */
    public final Handler handler = new Handler();
    /**
     * Set to 2 while a repetition runs and back to 1 by stopVibration.
     */
    public int state = 1;
    /**
     * runVibration increments this before comparing, so a call that finds 0 runs repetition 1.
     */
    public int currentRepetition = 0;
    public int totalRepetitions = 1;
    public long duration = 0L;
    public long interval = 0L;
    public VibrationTimer timer;
    /**
     * Reset to 0 at the start of each repetition and shown in the status text.
     */
    public int elapsedSeconds = 0;
    public final StartTimerRunnable startTimerRunnable = new StartTimerRunnable(this);

    public LinearLayout advancedOptions;
    public TextView toggleAdvanced;

    /**
     * Example with totalRepetitions 3 and interval 500: calls 1 and 2 schedule step 0 after
     * duration, call 3 schedules step 1, and a fourth call sees 4 > 3 and stops. With interval 0,
     * every call schedules step 1.
     */
    public final void runVibration() {
        currentRepetition++;

        if (currentRepetition <= totalRepetitions) {
            state = 2;
            elapsedSeconds = 0;
            vibratingTimeText.setText(String.format(Locale.getDefault(), "振动中... (%d/%d)\n已振动: %d秒",
                    currentRepetition, totalRepetitions, elapsedSeconds));

            // API 26 及以上使用 VibrationEffect
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above the effect is built from duration by
                // VibrationEffects.oneShot; older devices take the plain millisecond overload
                // below.
                vibrator.vibrate(VibrationEffects.oneShot(duration));
            } else {
                vibrator.vibrate(duration);
            }

            // 启动计时更新
            handler.post(startTimerRunnable);

            // 如果还有下一次且设置了间隔，则安排下一次振动
            if (currentRepetition < totalRepetitions && interval > 0) {
                // 先等待当前振动结束，然后添加间隔
                handler.postDelayed(new VibrationStepRunnable(this, 0), duration);
            } else {
                // Same delay of duration, but step 1 is chosen for the last repetition, or for any
                // repetition when interval is not positive.
                handler.postDelayed(new VibrationStepRunnable(this, 1), duration);
            }
        } else {
            // Reached on the call after the last repetition, which is how a full sequence ends and
            // gets saved.
            stopVibration();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        durationInput = findViewById(R.id.durationInput);
        vibratingTimeText = findViewById(R.id.vibratingTime);
        startButton = findViewById(R.id.startButton);
        stopButton = findViewById(R.id.stopButton);
        recordsButton = findViewById(R.id.view_records);
        intervalInput = findViewById(R.id.intervalInput);
        repetitionsInput = findViewById(R.id.repetitionsInput);
        advancedOptions = findViewById(R.id.advanced_options);
        toggleAdvanced = findViewById(R.id.toggle_advanced);
        aboutButton = findViewById(R.id.about_button);

        // Created once and reused so that its first-tap state carries over between clicks; the
        // message asks for a second tap to confirm stopping.
        doubleTapConfirm = new DoubleTapConfirm(this, "再次点击确认停止");
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        advancedOptions.setVisibility(View.GONE);

        startButton.setOnClickListener(new MainClickListener(this, 0));
        stopButton.setOnClickListener(new MainClickListener(this, 1));
        recordsButton.setOnClickListener(new MainClickListener(this, 2));
        toggleAdvanced.setOnClickListener(new MainClickListener(this, 3));
        aboutButton.setOnClickListener(new MainClickListener(this, 4));
    }

    /**
     * Stops the vibrator, the VibrationTimer and the pending startTimerRunnable, then returns
     * state to 1. Only startTimerRunnable is removed from the handler here, whereas onDestroy
     * clears every pending post.
     */
    public final void stopVibration() {
        vibrator.cancel();
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacks(startTimerRunnable);
        state = 1;

        // 保存振动记录
        if (currentRepetition > 0) { // 只有当至少振动过一次才保存记录
            // saveRecord puts this record at the head of the list. Its timestamp is taken now, at
            // stop time, not when vibration began.
            VibrationRecord record = new VibrationRecord(this.duration, this.interval, this.totalRepetitions);
            SharedPreferencesUtils.saveRecord(this, record);
        }

        durationInput.setVisibility(View.VISIBLE);
        vibratingTimeText.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
        recordsButton.setVisibility(View.VISIBLE);
        toggleAdvanced.setVisibility(View.VISIBLE);
        // Resets the toggle label to its collapsed form to match advancedOptions being hidden on
        // the next line.
        toggleAdvanced.setText("▶ 高级选项");
        advancedOptions.setVisibility(View.GONE);
        aboutButton.setVisibility(View.VISIBLE);

        // Shown on every call of this method.
        Toast.makeText(this, "振动已完成", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (vibrator != null) {
            vibrator.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The inverse of the layout half of stopVibration: it hides the input and navigation controls
     * and shows the status text and stop button. The placeholder text set here is overwritten when
     * runVibration runs.
     */
    public final void showVibratingUi() {
        durationInput.setVisibility(View.GONE);
        vibratingTimeText.setVisibility(View.VISIBLE);
        vibratingTimeText.setText("准备开始...");
        startButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);
        advancedOptions.setVisibility(View.GONE);
        recordsButton.setVisibility(View.GONE);
        toggleAdvanced.setVisibility(View.GONE);
        aboutButton.setVisibility(View.GONE);
    }
}
