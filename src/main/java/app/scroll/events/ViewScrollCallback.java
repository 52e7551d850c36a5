package app.scroll.events;

/**
 * Receiver of a scrolling view's events (ScrollEventListener declares them).
 */
public interface ViewScrollCallback {
}
