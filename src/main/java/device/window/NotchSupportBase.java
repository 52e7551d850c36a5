package device.window;

/**
 * Base of the cutout implementations that app.cutout.DisplayCutoutHelper chooses from.
 */
public abstract class NotchSupportBase implements NotchSupport {
}
