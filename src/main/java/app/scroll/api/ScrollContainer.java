package app.scroll.api;

/**
 * A container whose scrolling app.scroll.events listeners are told about.
 */
public interface ScrollContainer {
}
