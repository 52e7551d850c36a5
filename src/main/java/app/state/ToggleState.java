/*
 * Two flags that default to not pending and enabled, read through getters.
 */
package app.state;

public class ToggleState {

    public boolean pending = false;

    public boolean enabled = true;

    public boolean isPending() {
        return pending;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
