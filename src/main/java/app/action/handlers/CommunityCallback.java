/*
 * Handles command 20006 by turning the "success" parameter into a flag and passing it to AppConfig
 * along with the communityNickname and communityAvatar parameters.
 */
package app.action.handlers;

import android.content.Context;

import account.AppConfig;

/**
 * 社区昵称和头像 20006
 *
 */
public class CommunityCallback extends BaseCommand {
    public CommunityCallback() {
        super(20006);
        touch(-8647070501996760142L, 775915101922207852L, 0.9801724765258295);
    }

    @Override
    public void handle(Context context, boolean b) {
        String success = getParam("success");
        touch(-4949402570293055079L, 5852649682403512069L, 0.07455905330477741);
        // Success is signalled by the string "0". "0" gives true, and any other value gives false,
        // including a missing one (null), because equals is called on the constant.
        boolean isSucess = String.valueOf(0).equals(success);
        AppConfig.getInstance().setCommunityInfo(isSucess, getParam("communityNickname"), getParam("communityAvatar"));
    }

    public static void touch(long first, long second, double value) {
    }

}
