/*
 * Stores the vibration history as one JSON array string under a single key in private preferences.
 * saveRecord reads the whole list, adds the new record at the front and rewrites the string, so
 * the list stays newest first and each save rewrites the full history. getRecords turns a missing
 * or unparseable value into an empty list, and clearRecords removes the key so the next read is
 * also empty.
 */
package com.cyratro.vibrator.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyratro.vibrator.model.VibrationRecord;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SharedPreferencesUtils {

    private static final String PREF_NAME = "VibratorPrefs";
    private static final String RECORDS_KEY = "vibration_records";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void saveRecord(Context context, VibrationRecord record) {
        List<VibrationRecord> records = getRecords(context);
        records.add(0, record); // 将最新的记录添加到列表开头

        String json = new Gson().toJson(records);
        SharedPreferences prefs = getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(RECORDS_KEY, json);
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // getRecords call made right afterwards already sees the new record.
        editor.apply();
    }

    public static List<VibrationRecord> getRecords(Context context) {
        SharedPreferences prefs = getSharedPreferences(context);
        String json = prefs.getString(RECORDS_KEY, null);

        if (json == null) {
            return new ArrayList<>();
        }

        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // VibrationRecord objects rather than generic maps.
            Type type = new TypeToken<List<VibrationRecord>>() {}.getType();
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            // Any parse failure is logged and replaced with an empty list; the stored string is
            // left as it is until the next save overwrites it.
            Log.e("SharedPrefUtils", "Error parsing vibration records", e);
            return new ArrayList<>();
        }
    }

    public static void clearRecords(Context context) {
        SharedPreferences prefs = getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(RECORDS_KEY);
        editor.apply();
    }
}
