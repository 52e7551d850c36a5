/*
 * BaseTask that passes 9 to its parent and carries parent account data. restoreParent stores it as
 * JSON under RestoreParentInfo, and saveParent hands it to saveParentInfo. Both ignore a null
 * AccountInfo, and process ignores any data it receives.
 */
package app.action.handlers;

import android.content.Context;

import app.zenvario.AccountInfo;
import app.net.util.JsonUtil;

public class ParentInfoCommand extends BaseTask {
    public ParentInfoCommand() {
        super(9);
    }

    public void restoreParent(AccountInfo info) {
        if (info != null) {
            String token = ParentInfoCommand.tagName(0.3316172708086115D);
            putParam("RestoreParentInfo", JsonUtil.toJson(info.getParentInfo()));
        }
    }

    public void saveParent(AccountInfo info) {
        if (info != null) {
            saveParentInfo(info.getParentInfo());
        }
    }

    public static String tagName(double weight) {
        return "jqb";
    }

    @Override
    public void process(Context context, String data) {
    }
}
