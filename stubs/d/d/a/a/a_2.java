package d.d.a.a;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for an obfuscated loading-view library (not served): its adapter, which makes the
 * status view of a holder, and the holder, which gives the context and the retry action.
 */
public class a_2 {
    public interface b_2 {
        View a(c_2 holder, View convertView, int status);
    }

    public interface c_2 {
        Context getContext();

        Runnable a();
    }
}
