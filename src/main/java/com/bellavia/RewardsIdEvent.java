/*
 * Event named rewardsID carrying one rewards ID string, stored without checks.
 */
package com.bellavia;

public final class RewardsIdEvent extends BaseEvent {

    public final String rewardsId;

    public RewardsIdEvent(String rewardsId) {
        super("rewardsID");
        this.rewardsId = rewardsId;
    }
}
