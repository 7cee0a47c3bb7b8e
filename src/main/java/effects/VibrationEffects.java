/*
 * Builds a one-shot vibration of the given milliseconds at the device's default amplitude.
 */
package effects;

import android.os.VibrationEffect;

public final class VibrationEffects {

    public static VibrationEffect oneShot(long duration) {
        return VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
