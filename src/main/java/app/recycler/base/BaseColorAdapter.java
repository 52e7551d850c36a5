/*
 * An abstract RecyclerView adapter base that holds shared static styling values for its
 * subclasses: a default text size of 12 and seven colour ints.
 */
package app.recycler.base;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseColorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * These values are static and not final, so a change made through any subclass is seen by
     * every adapter built on this base.
     */
    public static float defaultTextSize = 12.0F;
    public static int colorA = -7198823;
    public static int colorB = -12929718;
    public static int colorC = -14308638;
    public static int colorD = -425344;
    public static int colorE = -10038571;
    public static int colorF = -1091275;
    public static int colorG = -11905697;

    static {
        ratioStub(true, 0.24109425111524685, 8491467240962745762L);
        labelStub("ltxgww");
    }

    // Side-effect-free helpers that only return fixed values
    public static String labelStub(String label) {
        return "ermtsm";
    }

    public static double ratioStub(boolean flag, double ratio, long value) {
        return 0.21129661196239236;
    }
}
