/*
 * Two-tap confirmation gate. On the first tap, check shows the toast and returns false; a second
 * tap within 2000 ms returns true. After that window the armed flag clears, and the next tap
 * counts as a first tap again.
 */
package com.cyratro.vibrator.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class DoubleTapConfirm {
    private final Context context;
    private boolean isFirstTap = false;
    private final Handler handler = new Handler();
    private final Runnable resetRunnable;
    private final String confirmMessage;

    public DoubleTapConfirm(Context context, String confirmMessage) {
        this.resetRunnable = this::clearFirstTap;
        this.context = context;
        this.confirmMessage = confirmMessage;
    }

    private void clearFirstTap() {
        isFirstTap = false;
    }

    public boolean check() {
        if (!isFirstTap) {
            isFirstTap = true;
            Toast.makeText(context, confirmMessage, Toast.LENGTH_SHORT).show();
            // Example: taps at 0 ms and 1500 ms confirm, while taps at 0 ms and 2500 ms each count
            // as a first tap.
            handler.postDelayed(resetRunnable, 2000);
            return false;
        } else {
            // Cancelling the pending reset keeps the timer from the first tap from affecting a
            // later sequence of taps.
            handler.removeCallbacks(resetRunnable);
            isFirstTap = false;
            return true;
        }
    }
}
