/*
 * One listener class serves several main-screen buttons, told apart by the which code fixed at
 * construction: 0 starts a run, 1 stops it, 2 opens records, 3 toggles the advanced panel, and any
 * other value opens About. Starting parses the inputs into the activity's shared run fields,
 * resets the repetition counter, and only then switches the UI and calls runVibration.
 */
package handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyratro.vibrator.ui.AboutActivity;
import com.cyratro.vibrator.ui.MainActivity;
import com.cyratro.vibrator.ui.RecordActivity;
import com.cyratro.view.CustomEditText;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int which;

    public MainClickListener(MainActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public final void onClick(View view) {
        switch (which) {
            case 0:
                start();
                break;
            case 1:
                // Stopping is gated by the double-tap check. Per the tests, a single tap only
                // shows a prompt, and a second tap within two seconds confirms.
                if (activity.doubleTapConfirm.check()) {
                    // 取消已安排的下一次振动
                    activity.handler.removeCallbacksAndMessages(null);
                    activity.stopVibration();
                }
                break;
            case 2:
                activity.startActivity(new Intent(activity, RecordActivity.class));
                break;
            case 3:
                boolean show = activity.advancedOptions.getVisibility() != View.VISIBLE;
                activity.advancedOptions.setVisibility(show ? View.VISIBLE : View.GONE);
                activity.toggleAdvanced.setText(show ? "▼ 高级选项" : "▶ 高级选项");
                break;
            default:
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;
        }
    }

    private void start() {
        String duration = text(activity.durationInput);
        // Only duration is required, and whitespace-only input counts as empty because text()
        // trims it.
        if (duration.isEmpty()) {
            Toast.makeText(activity, "请输入振动时长", Toast.LENGTH_SHORT).show();
            return;
        }
        String interval = text(activity.intervalInput);
        String repetitions = text(activity.repetitionsInput);
        activity.duration = Long.parseLong(duration);
        // Blank interval means no gap and blank count means one run. For example, inputs 2500,
        // blank, blank give duration 2500, interval 0 and repetitions 1. VibrationTimer and
        // VibrationStepRunnable later read these fields.
        activity.interval = interval.isEmpty() ? 0L : Long.parseLong(interval);
        activity.totalRepetitions = repetitions.isEmpty() ? 1 : Integer.parseInt(repetitions);
        activity.currentRepetition = 0;
        activity.showVibratingUi();
        activity.runVibration();
    }

    private static String text(CustomEditText input) {
        return input.getText().toString().trim();
    }
}
