/*
 * Event identified by a name string, with two shared instances for rewards added to the bag and
 * redeemed.
 */
package com.bellavia;

public final class RewardsEvent extends BaseEvent {
    public static final RewardsEvent ADDED_TO_BAG = new RewardsEvent("rewardsAddedToBag");
    public static final RewardsEvent REDEEMED = new RewardsEvent("rewardsRedeemed");

    public RewardsEvent(String name) {
        super(name);
    }
}
