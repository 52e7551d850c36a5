package app.scroll.events;

/**
 * Receiver of a scroll container's events (ScrollEventListener declares them).
 */
public interface ContainerScrollCallback {
}
