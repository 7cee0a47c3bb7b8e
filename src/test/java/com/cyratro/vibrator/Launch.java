/*
 * launch resolves the package's launcher activity through the package manager, loads it by class
 * name, and takes it through Robolectric's full setup lifecycle. AppTest reuses it to open
 * MainActivity. The start test prints the screen's class, then walks its visible view tree,
 * printing each identified view's resource name, its text, and any hint in brackets.
 */
package com.cyratro.vibrator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// 启动应用：像 Android 一样从启动器打开首个界面，并打印它显示的内容
@RunWith(RobolectricTestRunner.class)
public class Launch {

    public static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent names its class as a string, so the class is loaded reflectively and
        // narrowed to Activity. A non-activity class makes asSubclass throw ClassCastException.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void start() throws ClassNotFoundException {
        Activity activity = launch();
        System.out.println(activity.getClass().getSimpleName());
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // A view that is invisible or gone is skipped along with all its children, so the output
        // matches what is on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without ids and the content root are not printed, but their children are still
        // visited.
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
            String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
            String hint = view instanceof TextView && ((TextView) view).getHint() != null ? ((TextView) view).getHint().toString() : "";
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + text + (hint.isEmpty() ? "" : " [" + hint + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
