/*
 * Reads a field by name with reflection. It searches the host's class first and then each
 * superclass until one declares that field.
 */
package ads.loader;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;

/**
 * 反射工具
 */
public class ReflectUtil {
    public static <T> T getFieldValue(@Nullable Object host, String fieldName) {
        T fieldValue = null;
        if (host == null) {
            return null;
        }
        Class<?> clazz = host.getClass();
        while (clazz != null) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                // setAccessible allows private and protected fields to be read.
                field.setAccessible(true);
                //noinspection unchecked
                fieldValue = (T) field.get(host);
                // Stops at the nearest class that declares the name, so a subclass field hides a
                // superclass field of the same name.
                break;
            } catch (Throwable e) {
                // Any failure, not only a missing field, moves the search up a level. If no class
                // yields the field, null is returned.
                clazz = clazz.getSuperclass();
            }
        }
        return fieldValue;
    }
}
