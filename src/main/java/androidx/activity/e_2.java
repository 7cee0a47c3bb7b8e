package androidx.activity;

import com.cyratro.vibrator.ui.MainActivity;

import handlers.VibrationTimer;

// release 构建合并的 lambda：id 选择要执行的代码
public final class e_2 implements Runnable {
    public final int id;
    public final Object target;

    public e_2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        if (id == 10) {
            // 为本次振动启动计时
            MainActivity activity = (MainActivity) target;
            activity.timer = new VibrationTimer(activity);
            activity.timer.start();
        }
    }
}
