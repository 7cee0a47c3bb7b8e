package app;

import android.app.Activity;

// 三个界面共同的基类
public class BaseActivity extends Activity {
}
