/*
 * Extends the AndroidX FileProvider and adds no behavior of its own.
 */
package host.sdk.main.provider;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
