/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package app.callback2;

/**
 * 无参动作回调
 */
public interface ActionListener {

    void onAction();
}
