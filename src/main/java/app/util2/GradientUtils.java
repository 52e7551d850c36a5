/*
 * Builds GradientDrawables from an array of colors, top to bottom by default or along a given
 * orientation.
 */
package app.util2;

import android.graphics.drawable.GradientDrawable;

public class GradientUtils {
    public static GradientDrawable createGradient(int[] colors) {
        return createOrientedGradient(colors, GradientDrawable.Orientation.TOP_BOTTOM);
    }

    public static GradientDrawable createOrientedGradient(int[] colors, GradientDrawable.Orientation orientation) {

        GradientDrawable gradient = new GradientDrawable();
        getNumber();
        gradient.setOrientation(orientation);

        // The colors are spread evenly from the start edge of the orientation to its end, so two
        // colors give one linear blend.
        gradient.setColors(colors);
        return gradient;
    }

    public static float getNumber() {
        return 0.6940448f;
    }
}
