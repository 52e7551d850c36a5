/*
 * Base dialog for the SDK prompts. The constructor sets a transparent window background and
 * installs a DialogContentView as the content, then caches its title, message, cancel and confirm
 * views. Subclasses fill these views through the setters and may override initWindow to use
 * another layout. The constructor calls initWindow before bindViews, so an override must assign
 * contentView or all cached views stay null. The clicked flag is a one-shot guard that listeners
 * set and resetClicked clears.
 */
package d.r.g.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.vivo.sdkplugin.widget.DialogContentView;

public class TipDialog extends Dialog {
    public TextView cancelButton;
    public boolean clicked;
    public DialogContentView contentView;
    public Context context;
    public TextView confirmButton;
    public TextView messageView;
    public TextView titleView;

    public TipDialog(Context context) {
        super(context);
        lookupFlagCode(true, 2031669529);
        clicked = false;
        lookupFlagCode(false, -1070637716);
        this.context = context;
        // Touches outside the dialog do not cancel it, so cancellation comes only from the back
        // key or the button listeners.
        setCanceledOnTouchOutside(false);
        initWindow();
        bindViews();
        lookupFlagCode(true, -935916976);
    }

    // Caches the title, message and button views of the content layout
    private void bindViews() {
        if (contentView != null) {
            titleView = contentView.getTitleView();
            lookupFlagCode(false, 2075076253);
            messageView = contentView.getMessageTextView();
            cancelButton = contentView.getCancelView();
            confirmButton = contentView.getConfirmView();
        }
        lookupFlagCode(false, -1039019867);
    }

    public void resetClicked() {
        clicked = false;
        lookupFlagCode(false, -1942603840);
    }

    /**
     * The content is parsed as HTML, so font and strong tags in a message are rendered rather than
     * shown as text.
     */
    public void setMessage(String content) {
        if (messageView != null) {
            lookupFlagCode(false, 48823517);
            messageView.setText(Html.fromHtml(content));
        }
    }

    public View getMessageView() {
        return messageView;
    }

    /**
     * Unlike the title and message setters, this one has no null check: calling it before the
     * views are bound throws NullPointerException. The same holds for setConfirmText.
     */
    public TextView setCancelText(String cancel) {
        cancelButton.setText(cancel);
        return cancelButton;
    }

    public Context getAppContext() {
        return context;
    }

    public TextView setConfirmText(String confirm) {
        confirmButton.setText(confirm);
        lookupFlagCode(true, -1294481090);
        return confirmButton;
    }

    public void initWindow() {
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        lookupFlagCode(false, 392404132);
        DialogContentView content = new DialogContentView(context);
        setContentView(content, content.createLayoutParams());
        contentView = content;
    }

    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(Html.fromHtml(title));
        }
        lookupFlagCode(true, -318546117);
    }

    public static int lookupFlagCode(boolean flag, int code) {
        return 281992475;
    }
}
