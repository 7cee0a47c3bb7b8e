/*
 * Robolectric tests that drive the app from its launcher screen. Each test fills inputs, clicks
 * buttons, and advances the main looper's virtual clock with idle so that posted steps and
 * countdown ticks run. Vibration is checked through the shadow vibrator, messages through the
 * latest toast, and saved runs through SharedPreferencesUtils. Stored records outlive each
 * activity within a test, so counts add up across launches.
 */
package com.cyratro.vibrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyratro.vibrator.model.VibrationRecord;
import com.cyratro.vibrator.ui.AboutActivity;
import com.cyratro.vibrator.ui.MainActivity;
import com.cyratro.vibrator.ui.RecordActivity;
import com.cyratro.vibrator.utils.SharedPreferencesUtils;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Runs every main-looper task due within the next millis of virtual time. Tasks posted for
     * later stay queued.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Each call launches a fresh MainActivity. An empty string exercises the defaults in
     * MainClickListener, and the click runs synchronously, so the run has already begun on return.
     */
    private static MainActivity start(String duration, String interval, String repetitions) throws Exception {
        MainActivity activity = (MainActivity) Launch.launch();
        activity.durationInput.setText(duration);
        activity.intervalInput.setText(interval);
        activity.repetitionsInput.setText(repetitions);
        activity.startButton.performClick();
        return activity;
    }

    /**
     * Checks the idle layout: inputs and navigation shown, while advanced options, the stop button
     * and the status text are gone.
     */
    private static void assertMainScreen(MainActivity activity) {
        for (View view : new View[]{activity.durationInput, activity.startButton, activity.recordsButton,
                activity.toggleAdvanced, activity.aboutButton}) {
            assertEquals(View.VISIBLE, view.getVisibility());
        }
        for (View view : new View[]{activity.advancedOptions, activity.stopButton, activity.vibratingTimeText}) {
            assertEquals(View.GONE, view.getVisibility());
        }
    }

    /**
     * Clicking only records the intent. The target screen is then built from that same intent,
     * after asserting that it names the expected class.
     */
    private static <T> T open(MainActivity activity, View button, Class<T> screen) {
        button.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return screen.cast(Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), intent).setup().get());
    }

    @Test
    public void mainScreenOpensFromLauncher() throws Exception {
        assertMainScreen((MainActivity) Launch.launch());
    }

    @Test
    public void runRepeatsWithIntervalCountsSecondsAndSavesRecord() throws Exception {
        // Timeline for 2500 ms, a 500 ms gap and 3 runs. The first vibration runs 0 to 2500, so it
        // is off at 2700. The second starts at 3000 at 0 s, and the third starts at 6000, with its
        // last tick at 8000 showing 2 s.
        MainActivity activity = start("2500", "500", "3");
        ShadowVibrator vibrator = shadowOf(activity.vibrator);
        assertTrue(vibrator.isVibrating());
        assertEquals(2500, vibrator.getMilliseconds());
        idle(1000);
        assertEquals("振动中... (1/3)\n已振动: 1秒", activity.vibratingTimeText.getText().toString());
        idle(1700);
        assertFalse(vibrator.isVibrating());
        idle(300);
        assertTrue(vibrator.isVibrating());
        assertEquals("振动中... (2/3)\n已振动: 0秒", activity.vibratingTimeText.getText().toString());
        idle(6000);
        assertEquals("振动中... (3/3)\n已振动: 2秒", activity.vibratingTimeText.getText().toString());
        idle(1000);
        // By 10000 ms all three runs have ended, leaving one record and the completion toast.
        List<VibrationRecord> records = SharedPreferencesUtils.getRecords(activity);
        assertEquals(1, records.size());
        assertEquals("2500ms 500ms 3", records.get(0).getFormattedDuration() + " "
                + records.get(0).getFormattedInterval() + " " + records.get(0).getRepetitions());
        assertEquals("振动已完成", ShadowToast.getTextOfLatestToast());
        assertMainScreen(activity);
    }

    @Test
    public void emptyDurationStartsNothing() throws Exception {
        // An empty duration makes start() return before any field is set, so only the prompt toast
        // appears and nothing vibrates.
        MainActivity activity = start("", "", "");
        assertEquals("请输入振动时长", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(activity.vibrator).isVibrating());
        assertMainScreen(activity);
    }

    @Test
    public void stopNeedsSecondTapWithinTwoSecondsAndEndsTheRun() throws Exception {
        MainActivity activity = start("10000", "", "3");
        activity.stopButton.performClick();
        assertEquals("再次点击确认停止", ShadowToast.getTextOfLatestToast());
        idle(2500);
        // After 2500 ms the first tap's two-second window has lapsed, so this tap acts as a new
        // first tap and vibration continues.
        activity.stopButton.performClick();
        assertTrue(shadowOf(activity.vibrator).isVibrating());
        // This second tap falls inside the window and ends the run, which still saves one record.
        activity.stopButton.performClick();
        assertFalse(shadowOf(activity.vibrator).isVibrating());
        assertEquals("振动已完成", ShadowToast.getTextOfLatestToast());
        assertMainScreen(activity);
        assertEquals(1, SharedPreferencesUtils.getRecords(activity).size());
        // 停止的那次不再继续：新的一次在其原定的下一步之后仍是第 1 次
        activity.startButton.performClick();
        idle(8000);
        assertEquals("振动中... (1/3)\n已振动: 8秒", activity.vibratingTimeText.getText().toString());
        // The count stays 1 because the new 10000 ms run has not finished 8 s in.
        assertEquals(1, SharedPreferencesUtils.getRecords(activity).size());
    }

    @Test
    public void advancedOptionsOpenAndClose() throws Exception {
        MainActivity activity = (MainActivity) Launch.launch();
        // Two clicks check that the toggle is symmetric: shown with the down arrow, then gone with
        // the right arrow.
        activity.toggleAdvanced.performClick();
        assertEquals(View.VISIBLE, activity.advancedOptions.getVisibility());
        assertEquals("▼ 高级选项", activity.toggleAdvanced.getText().toString());
        activity.toggleAdvanced.performClick();
        assertEquals(View.GONE, activity.advancedOptions.getVisibility());
        assertEquals("▶ 高级选项", activity.toggleAdvanced.getText().toString());
    }

    @Test
    public void recordsScreenListsRunsNewestFirst() throws Exception {
        // One second lets this single 100 ms run finish and save before the second launch.
        start("100", "", "");
        idle(1000);
        MainActivity activity = start("200", "", "2");
        idle(1000);
        ListView list = open(activity, activity.recordsButton, RecordActivity.class).findViewById(R.id.record_list);
        assertEquals(2, list.getCount());
        // Row 0 is the later 200 ms run, and its blank interval was saved as 0 ms.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("时长: 200ms  间隔: 0ms  次数: 2", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        assertEquals(100, ((VibrationRecord) list.getItemAtPosition(1)).getDuration());
    }

    @Test
    public void recordsScreenShowsEmptyViewAndSurvivesUnreadableData() throws Exception {
        MainActivity activity = (MainActivity) Launch.launch();
        RecordActivity records = open(activity, activity.recordsButton, RecordActivity.class);
        assertEquals(View.VISIBLE, records.findViewById(R.id.empty_view).getVisibility());
        // Unparseable text stored under the records key must read back as an empty list rather
        // than throw.
        activity.getSharedPreferences("VibratorPrefs", 0).edit().putString("vibration_records", "{broken").commit();
        assertTrue(SharedPreferencesUtils.getRecords(activity).isEmpty());
    }

    @Test
    public void aboutScreenShowsManifestVersion() throws Exception {
        MainActivity activity = (MainActivity) Launch.launch();
        TextView version = open(activity, activity.aboutButton, AboutActivity.class).findViewById(R.id.version_info);
        assertEquals("1.0 (1)", version.getText().toString());
    }
}
