package app.sdk.core.api;

/**
 * How the union SDK starts: whether it is switched on, its level (-1 until set; 2 keeps it out
 * of H5 mode) and the process it runs in (the package's main process when unset).
 */
public class DegradeConfig {
    private int level = -1;
    private boolean enabled = true;
    private String processName;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getProcessName() {
        return processName;
    }
}
