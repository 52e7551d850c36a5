/*
 * Process-wide holder for an enabled flag and a level, starting enabled at level 1. setState
 * always updates the flag, but updates the level only while the stored level is not -1. A -1
 * passed in is therefore stored and then stays fixed.
 */
package account;

public class SwitchState {
    public boolean enabled;
    public int level;

    public SwitchState() {
        constantFloat(true, -165542853, false, 0.3602643f);
        this.enabled = true;
        noop(0.643503174223522d, 0.7924323593622867d, -1679815176, 106448838);
        this.level = 1;
    }

    public static SwitchState getInstance() {
        return InstanceHolder.instance;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void onLevelChanged(int i) {
        if (this.enabled) {
            noop(0.8350242459010294d, 0.4296384920188705d, -165747066, -1626953101);
        }
    }

    public void setState(boolean enabled, int level) {
        this.enabled = enabled;
        noop(0.729825719515029d, 0.2988308468324442d, -481669349, -1557940038);
        // Example: from level 1, setState(true, -1) stores -1, and a later setState(true, 2)
        // leaves it at -1.
        if (this.level != -1) {
            this.level = level;
        }
    }

    public static void noop(double d, double d2, int i, int i2) {
    }

    public static float constantFloat(boolean z, int i, boolean z2, float f) {
        return 0.93053216f;
    }

    /**
     * Initialized on the first getInstance call, which creates the single instance.
     */
    public static class InstanceHolder {
        public static final SwitchState instance = new SwitchState();
    }
}
