package app.scroll.events;

/**
 * Told whether the content can still scroll up and down.
 */
public interface ScrollStateCallback {

    void onScrollBoundaryChanged(boolean canUp, boolean canDown);
}
