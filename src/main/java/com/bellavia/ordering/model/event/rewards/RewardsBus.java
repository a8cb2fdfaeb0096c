/*
 * Static helpers for the rewards screens; each one builds a single event from its arguments and
 * passes it to the inherited post.
 */
package com.bellavia.ordering.model.event.rewards;

import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.reward.Reward;

public class RewardsBus extends Bus {
    public static void displayBagFromReward() {
        post(new DisplayBagFromRewardsEvent());
    }

    public static void addRewardClicked() {
        post(new ShowAddRewardEvent());
    }

    public static void showHowRewardsWorksClicked() {
        post(new ShowHowRewardsWorksEvent());
    }

    /**
     * This package-level access is what lets RewardsBus call the package-private
     * DisplayRewardsEvent constructor.
     */
    public static void displayRewards(boolean didAddNewReward) {
        post(new DisplayRewardsEvent(didAddNewReward));
    }

    public static void removeReward(Reward reward) {
        post(new RemoveRewardEvent(reward));
    }

    public static void addReward(Reward reward) {
        post(new AddRewardEvent(reward));
    }

    public static void termsAndConditionsClicked(String termsAndConditionsText) {
        post(new ShowTermsAndConditionsEvent(termsAndConditionsText));
    }
}
