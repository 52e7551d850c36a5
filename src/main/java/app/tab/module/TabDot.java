package app.tab.module;

/**
 * The red dot of a bottom tab (Gson): the tab's code or name, and whether the dot was seen.
 */
public class TabDot {
    public String code;
    public String name;
    public boolean shown;

    public String getCode() {
        return code;
    }
}
