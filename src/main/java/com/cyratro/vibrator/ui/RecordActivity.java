/*
 * Lists saved vibration records in stored order, newest first. It loads them once in onCreate and
 * hands them to RecordAdapter, so records saved afterwards appear only when the activity is
 * created again.
 */
package com.cyratro.vibrator.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.cyratro.vibrator.R;
import com.cyratro.vibrator.model.VibrationRecord;
import com.cyratro.vibrator.utils.SharedPreferencesUtils;

import app.BaseActivity;
import app.RecordAdapter;

import java.util.List;

public class RecordActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);

        // 获取所有记录
        List<VibrationRecord> records = SharedPreferencesUtils.getRecords(this);

        // 创建适配器并设置给列表
        RecordAdapter adapter = new RecordAdapter(this, records);
        ListView listView = findViewById(R.id.record_list);
        listView.setAdapter(adapter);
        // empty_view is shown in place of the list when the adapter has no items, for example
        // before any vibration has been saved or after clearRecords.
        listView.setEmptyView(findViewById(R.id.empty_view));
    }
}
