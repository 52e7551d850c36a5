/*
 * Lazily created, process-wide holder for one ToggleState, which stays null until setState is
 * called.
 */
package app.state;

public class StateHolder {
    public ToggleState state;

    public static volatile StateHolder instance = null;

    /**
     * Double-checked locking: the volatile field makes the unsynchronized first check see a fully
     * built instance, and the lock lets only one instance be created.
     */
    public static StateHolder getInstance(){
        if (instance == null) {
            synchronized (StateHolder.class){
                if (instance == null) {
                    instance = new StateHolder();
                }
            }
        }
        return instance;
    }


    public StateHolder() {

    }

    public ToggleState getState() {
        return state;
    }

    public void setState(ToggleState state) {
        this.state = state;
    }
}
