/*
 * An empty AbstractAdTask subclass, passed as configuration into FloatWindowManager and
 * FloatCallback.
 */
package app.floatwindow;

import app.ads.callback.AbstractAdTask;

public class FloatConfig extends AbstractAdTask {

}
