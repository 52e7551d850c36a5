/*
 * A component entry that also keeps a label string. The mark call returns a fixed value and
 * changes nothing.
 */
package app.manifest;

public class ReceiverCase extends ComponentCase {
    public String label;

    public ReceiverCase(String name, String label) {
        super(name);
        mark(0.8734360830077648, true);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public static long mark(double v, boolean b) {
        return -7693727099504632243L;
    }
}
