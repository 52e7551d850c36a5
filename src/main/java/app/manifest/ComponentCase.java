package app.manifest;

/**
 * One component that the app's manifest declares, by class name.
 */
public class ComponentCase {

    public String name;

    public ComponentCase(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
