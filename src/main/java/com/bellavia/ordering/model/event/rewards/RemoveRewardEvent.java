/*
 * Event carrying one public Reward reference, set at construction. RewardsBus.removeReward posts
 * it.
 */
package com.bellavia.ordering.model.event.rewards;

import com.bellavia.ordering.model.event.Event;
import com.bellavia.ordering.model.reward.Reward;

public class RemoveRewardEvent implements Event {
    public Reward reward;
    public RemoveRewardEvent(Reward reward) {
        this.reward = reward;
    }
}
