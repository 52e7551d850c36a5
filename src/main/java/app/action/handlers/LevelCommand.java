/*
 * BaseTask that passes 11 to its parent and sets no parameters of its own. process ignores any
 * data it receives.
 */
package app.action.handlers;

import android.content.Context;

public class LevelCommand extends BaseTask {
    public LevelCommand() {
        super(11);
        LevelCommand.getLevel();
    }

    public static int getLevel() {
        return -1979964726;
    }

    @Override
    public void process(Context context, String data) {
    }
}
