package vch.qqf.common.utils;

import vch.qqf.common.loader.QfqImageLoader;

/**
 * Holds the image loader that the host app hands in at start.
 */
public class QfqImageUtil {

    public static QfqImageLoader imageLoader;

    public static void init(QfqImageLoader loader) {
        imageLoader = loader;
    }
}
