/*
 * Immutable record of one vibration session. It holds the duration and interval in milliseconds,
 * the repetition count, and a timestamp taken when the object is built. MainActivity creates one
 * on stop, and SharedPreferencesUtils stores the records as JSON.
 */
package com.cyratro.vibrator.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VibrationRecord {

    private final long duration;
    private final long interval;
    private final int repetitions;
    private final String timestamp;

    public VibrationRecord(long duration, long interval, int repetitions) {
        this.duration = duration;
        this.interval = interval;
        this.repetitions = repetitions;
        // 生成并保存时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // The timestamp is formatted once, here, so the string reflects creation time in the
        // device's default time zone and is not computed again when read.
        this.timestamp = sdf.format(new Date());
    }

    public long getDuration() { return duration; }
    public long getInterval() { return interval; }
    public int getRepetitions() { return repetitions; }
    public String getTimestamp() { return timestamp; }

    public String getFormattedDuration() {
        return duration + "ms";
    }

    public String getFormattedInterval() {
        return interval + "ms";
    }
}
