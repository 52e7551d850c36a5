package app.qfq.component.debug.jsonview.widget;

/**
 * A tap on a value row of an InfoListView: the key on the left and the value on the right.
 */
public class ValueClickEvent {
    public final CharSequence leftText;
    public final CharSequence rightText;

    public ValueClickEvent(CharSequence leftText, CharSequence rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public CharSequence getRightText() {
        return rightText;
    }
}
