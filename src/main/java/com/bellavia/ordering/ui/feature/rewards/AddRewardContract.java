package com.bellavia.ordering.ui.feature.rewards;

import com.bellavia.ordering.ui.feature.base.Contract;

/**
 * Pairs the presenter and view interfaces of the add-reward (reward code entry) screen.
 */
public abstract class AddRewardContract {

  public interface Presenter extends Contract.Presenter<View> {
    /**
     * Adds the reward with this code to the account, and to the current order when addToBag.
     */
    void addReward(String rewardCode, boolean addToBag);
  }

  public interface View extends Contract.View {
    void showLoadingIndicator(boolean show);

    void rewardAdded(boolean addedToBag);
  }
}
