package app.ad.impl;

import ad.core.AdSdkFacade;
import app.reward.RewardInfo;
import app.service.AdLoadService;
import app.service.AdLoadServiceKt;

/**
 * Hands the user's coins and cash from the server to the ad side's account.
 */
public class AccountProvider implements AdLoadService {
    @Override
    public String getName() {
        return AdLoadServiceKt.getClassName(this);
    }

    @Override
    public void reportReward(RewardInfo rewardInfo) {
        AdSdkFacade.getAdListener().updateCoin(rewardInfo.coin);
        AdSdkFacade.getAdListener().updateCash(rewardInfo.cash);
    }
}
