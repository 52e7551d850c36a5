package app.scroll.api;

/**
 * Gives the layout that a scrolling behaviour works on.
 */
public interface BehaviorHost {

    NestedScrollParent getLayout();
}
