// Placeholder until issue 6 brings app/ads/popup in: only the members that app.ui.loading uses.
package app.ads.popup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {

    public enum LoadStatus { LoadSuccess, LoadFail }

    public LoadStatus status;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadStatus getStatus() {
        return status;
    }

    public void setStatus(LoadStatus status) {
        this.status = status;
    }

    public void showSuccess() {
    }

    public void showFail() {
    }
}
