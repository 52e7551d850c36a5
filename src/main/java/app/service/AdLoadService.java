/*
 * Service that takes a RewardInfo to report a reward; ServiceRegistry.getAdService fetches it.
 */
package app.service;

import app.reward.RewardInfo;

public interface AdLoadService extends Service2 {

    void reportReward(RewardInfo rewardInfo);
}
