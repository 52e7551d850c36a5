/*
 * Returns the lookup name for an AuthService2; the argument is ignored, so null is accepted.
 */
package app.service;

public final class AuthServiceKt {

    public static String getClassName(AuthService2 service) {
        return AuthService2.class.getName();
    }
}
