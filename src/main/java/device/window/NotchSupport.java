package device.window;

import android.view.Window;

/**
 * One way of finding the screen's cutout (notch) and its height for a window.
 */
public interface NotchSupport {

    boolean hasNotch(Window window);

    int getNotchHeight(Window window);
}
