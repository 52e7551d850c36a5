package vch.qqf.common.utils;

import android.animation.ValueAnimator;

public class AnimationUtil {

    /**
     * Sets the animator duration scale back to 1, so animations run and end on time even when
     * the device's animation scale setting is off. The platform method is hidden; where it cannot
     * be reached the scale stays as it is.
     */
    public static void fixDurationScale() {
        try {
            ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 1.0f);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // the scale stays as the system set it
        }
    }
}
