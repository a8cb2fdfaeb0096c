/*
 * Event with one public flag, didAddNewReward. Its constructor is package-private, so outside code
 * creates it through RewardsBus.displayRewards.
 */
package com.bellavia.ordering.model.event.rewards;

import com.bellavia.ordering.model.event.Event;

public class DisplayRewardsEvent implements Event {

    public boolean didAddNewReward;

    DisplayRewardsEvent(boolean didAddNewReward) {

        this.didAddNewReward = didAddNewReward;
    }
}
