package app.scroll.api;

/**
 * A scrolling view whose state app.scroll.events listeners are told about.
 */
public interface ViewScrollState {
}
