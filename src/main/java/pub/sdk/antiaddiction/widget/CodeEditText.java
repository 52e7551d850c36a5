/*
 * Entry field for a numeric password of at most four characters. On every text change it tells the
 * listener whether the code is complete or not.
 */
package pub.sdk.antiaddiction.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Entry field of the teenager-mode password: four digits. The listener hears when the code is
 * complete, and when an edit leaves it short again.
 */
public class CodeEditText extends EditText {

    public static final int CODE_LENGTH = 4;

    public interface OnTextFinishListener {
        void onTextFinish(CharSequence text, int length);

        void onTextClear(CharSequence text, int length);
    }

    private OnTextFinishListener listener;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps the text at CODE_LENGTH. The length is therefore 0 to 4, and 4
        // means the code is complete.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The guard matters because text changes can happen before a listener is set.
        if (listener == null) {
            return;
        }
        // Every change reports to the listener. A length of 4 calls onTextFinish, and any other
        // length, including 0, calls onTextClear. For example, typing "1", "2", "3", "4" calls
        // onTextClear with lengths 1, 2 and 3, then onTextFinish with 4. Deleting one digit then
        // calls onTextClear with 3.
        if (text.length() == CODE_LENGTH) {
            listener.onTextFinish(text, text.length());
        } else {
            listener.onTextClear(text, text.length());
        }
    }
}
