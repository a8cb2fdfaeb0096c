/*
 * Event holding a rewards type string; it passes the fixed string "rewardsType" to the BaseEvent
 * constructor.
 */
package com.bellavia;

public final class RewardsTypeDestination extends BaseEvent {
   public final String rewardsType;

   public RewardsTypeDestination(String rewardsType) {
      super("rewardsType");
      this.rewardsType = rewardsType;
   }
}
