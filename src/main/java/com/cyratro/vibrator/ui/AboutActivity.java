/*
 * Shows the app's own version name and code on the about screen. It reads them from PackageManager
 * using MainActivity's flags value, and shows a fixed message if the package lookup fails.
 */
package com.cyratro.vibrator.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.cyratro.vibrator.R;

import app.BaseActivity;

public class AboutActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        TextView versionInfo = findViewById(R.id.version_info);
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), MainActivity.DEFAULT_FLAG);
            String version = pInfo.versionName;
            int versionCode = pInfo.versionCode;
            // The text is the name followed by the code in parentheses; %d uses the default locale
            // because no Locale is passed.
            versionInfo.setText(String.format("%s (%d)", version, versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            // 当包信息找不到时，提供一个默认值
            versionInfo.setText("版本信息获取失败");
        }
    }
}
