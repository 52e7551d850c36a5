/*
 * Gathers into one listener type the callbacks for scroll changes, flings, offsets and
 * scroll-state changes on individual scrollable views and on their containers. It also inherits
 * the nested-scroll handling from NestedScrollHandler and the callback interfaces it extends.
 */
package app.scroll.events;

import app.scroll.api.ViewScrollState;
import app.scroll.api.ScrollContainer;

public interface ScrollEventListener extends ViewScrollCallback, ContainerScrollCallback, NestedScrollHandler {


    public void onScrollChanged(ScrollContainer src, int dx, int dy);


    public void onViewStateChanged(ViewScrollState view, boolean canScrollDown);


    public void onContainerStateChanged(ScrollContainer container, boolean canScrollDown);


    public void onContainerScrolled(ScrollContainer container, int dx, int dy);


    public void onContainerFling(ScrollContainer container, boolean down, float velocity, int lastDx, int lastDy, int lastState);


    public void onViewFling(ViewScrollState view, boolean down, float velocity, int lastDx, int lastDy, int lastState);


    public void onViewOffset(ViewScrollState view, int dx, int dy);


    public void onViewScrolled(ViewScrollState view, int dx, int dy);
}
