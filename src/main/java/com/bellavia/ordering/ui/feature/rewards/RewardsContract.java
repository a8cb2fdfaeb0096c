/*
 * Pairs the rewards presenter and view interfaces. The view calls getRewards, useReward and
 * removeReward, and the presenter answers through View callbacks such as showPromotions,
 * rewardUsed, promotionRemoved or showRewardOrPromoReplaceConfirmation.
 */
package com.bellavia.ordering.ui.feature.rewards;

import com.bellavia.ordering.model.reward.Reward;
import com.bellavia.ordering.ui.feature.base.Contract;

import java.util.List;

public abstract class RewardsContract {

  public interface Presenter extends Contract.Presenter<View> {

    void getRewards();

    /**
     * A fresh use passes null for both replace arguments and false; the replace confirmation calls
     * back with the existing name and code and true.
     */
    void useReward(String rewardName, String rewardCode, String rewardNameToReplace,
        String rewardCodeToReplace, boolean replaceExisting);

    void removeReward(String reward);
  }

  public interface View extends Contract.View {

    void showLoadingIndicator(boolean show);

    void showEmptyState();

    void showRewardsClientError();

    void showPromotions(List<Reward> promotions);

    void rewardUsed(String rewardName);

    void promotionRemoved();

    void showRewardOrPromoReplaceConfirmation(String rewardCode, String newRewardName,
        String rewardNameToReplace, String rewardCodeToReplace);
  }
}
