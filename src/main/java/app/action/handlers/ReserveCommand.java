/*
 * BaseTask that passes 13 to its parent and sets no parameters of its own. process does nothing
 * with the data it receives.
 */
package app.action.handlers;

import android.content.Context;

public class ReserveCommand extends BaseTask {
    public ReserveCommand() {
        super(13);
        double weight = ReserveCommand.ratio();
    }

    public static double ratio() {
        return 0.6423439730713696D;
    }

    @Override
    public void process(Context context, String data) {
    }
}
