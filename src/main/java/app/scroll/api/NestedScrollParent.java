package app.scroll.api;

/**
 * A layout that takes part in nested scrolling as the parent of its content.
 */
public interface NestedScrollParent {

    void setNestedScrollEnabled(boolean enabled);
}
