package app.scroll.model;

/**
 * The scroll measures handed to a nested scroll handler, before and after an event.
 */
public interface ScrollMetrics {
}
