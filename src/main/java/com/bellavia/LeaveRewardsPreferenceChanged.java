/*
 * Event whose action string goes to the base class. Every instance equals every other, so hashCode
 * returns one fixed constant and toString returns one fixed label.
 */
package com.bellavia;

public final class LeaveRewardsPreferenceChanged extends AdobeProductBase {

  public static final LeaveRewardsPreferenceChanged LEAVE_REWARDS =
    new LeaveRewardsPreferenceChanged("PreferenceChanged.LeaveRewards");

  @Override
  public boolean equals(Object other) {
    return this == other || other instanceof LeaveRewardsPreferenceChanged;
  }

  @Override
  public int hashCode() {
    return -822348671;
  }

  @Override
  public String toString() {
    return "LeaveRewards";
  }

  public LeaveRewardsPreferenceChanged(String action) {
    super(action);
  }
}
