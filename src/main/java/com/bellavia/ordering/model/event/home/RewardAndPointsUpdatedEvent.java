package com.bellavia.ordering.model.event.home;

import com.bellavia.ordering.model.event.Event;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.reward.Reward;
import com.bellavia.ordering.network.model.loyalty.LoyaltyPoints;

import java.util.List;

/**
 * Event fired from home fragment that handles updating the rewards and point
 * placeholders in the bottom right of the screen.
 */
public class RewardAndPointsUpdatedEvent implements Event {

    /**
     * Either result may carry an error. Receivers check each DataResult on its own rather than
     * assuming both succeeded.
     */
    public DataResult<List<Reward>> rewardsDataResult;
    public DataResult<LoyaltyPoints> pointsDataResult;

    /**
     * Both results are stored by reference. A later change to them is seen by receivers.
     */
    public RewardAndPointsUpdatedEvent(DataResult<List<Reward>> rewardsDataResult,
            DataResult<LoyaltyPoints> pointsDataResult) {
        this.rewardsDataResult = rewardsDataResult;
        this.pointsDataResult = pointsDataResult;
    }
}
