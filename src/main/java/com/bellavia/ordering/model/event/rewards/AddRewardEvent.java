/*
 * Event carrying one public Reward reference, set at construction. RewardsBus.addReward posts it.
 */
package com.bellavia.ordering.model.event.rewards;

import com.bellavia.ordering.model.event.Event;
import com.bellavia.ordering.model.reward.Reward;

public class AddRewardEvent implements Event {
    public Reward reward;
    public AddRewardEvent(Reward reward) {
        this.reward = reward;
    }
}
