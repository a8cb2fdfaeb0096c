/*
 * Event carrying the bag's total meal count and whether a reward is applied.
 */
package com.bellavia.ordering.model.event.bag;

import com.bellavia.ordering.model.event.Event;

public class TotalMealCountEvent implements Event {

    public int totalMealCount;
    public boolean hasRewardApplied = false;

    /**
     * Leaves hasRewardApplied at its false default; use the two-argument constructor to set it.
     */
    public TotalMealCountEvent(int mealCount) {
        this.totalMealCount = mealCount;
    }

    public TotalMealCountEvent(int mealCount, boolean hasRewardApplied) {
        this.totalMealCount = mealCount;
        this.hasRewardApplied = hasRewardApplied;

    }
}
