/*
 * Maps the integer type carried by a BaseAdapter request to a BaseWebDelegate implementation and
 * builds it with the hosting Activity and the request's parameter map. A single static switch does
 * the selection. Unknown types are logged and yield null.
 */
package base;

import android.app.Activity;

import sdk.union.core.ChannelActivity;
import app.net.util.Logger;
import account.cookie.WebActivity;
import d.r.g.dialog.ZenvaRioActivity;
import d.r.g.dialog.AuthenticDialogActivity;

import java.util.HashMap;

public class FakeFactory {
    
    
    /**
     * Returns null when the type matches no case, so callers must check the result before using
     * it. For example, type 1003 builds a StoragePermissionDialog.
     */
    public static BaseWebDelegate createFake(Activity activity, BaseAdapter rawRequest) {
        BaseWebDelegate fakeActivity = null;
        int fakeType = rawRequest.getFakeType();
        HashMap params = rawRequest.getParams();
        // Cases match by exact value, so their order in the source has no effect.
        switch (fakeType) {
            case 1000:
                fakeActivity = new FakeLoginActivity(activity, params);
                break;
            
            case 1001:
                fakeActivity = new WebActivity(activity, params);
                break;
            
            case 1002:
                fakeActivity = new AuthenticDialogActivity(activity, params);
                break;

            case 1004:
                fakeActivity = new ZenvaRioActivity(activity, params);
                break;
            
            case 1003:
                fakeActivity = new StoragePermissionDialog(activity, params);
                break;
            
            case 26:
                fakeActivity = new ChannelActivity(activity, params);
                break;

            default:
                Logger.error("FakeFactory", "non matched fake type! fakeType = " + fakeType);
                break;
        }
        
        return fakeActivity;
    }
}
