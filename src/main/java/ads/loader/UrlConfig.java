package ads.loader;

/**
 * The web tab's start page when it is given none: the plain address, or the HTTPS one where the
 * app config allows SSL.
 */
public class UrlConfig {
    public static String defaultUrl = "http://pages.example/";
    public static String fallbackUrl = "https://pages.example/";
}
