/*
 * Packages a leaderboard destination and a toolbar type as the navigation directions for the
 * badge-details action. getArguments builds a fresh Bundle each time it is called and chooses
 * Parcelable or Serializable storage for each field by checking its declared class. equals,
 * hashCode and toString all use the same two fields.
 */
package com.bellavia;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.bellavia.ordering.R;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.ui.fragment.leaderboards.landing.LeaderBoardDestination;

import java.io.Serializable;

public final class ActionToBadgeDetailsArgs implements NavDirections {

  public final LeaderBoardDestination destination;
  public final ToolbarType toolbarType;

  public ActionToBadgeDetailsArgs(
      LeaderBoardDestination destination, ToolbarType toolbarType) {
    this.destination = destination;
    this.toolbarType = toolbarType;
  }

  @Override
  public final Bundle getArguments() {
    Bundle bundle = new Bundle();
    Class<LeaderBoardDestination> destinationClass = LeaderBoardDestination.class;
    LeaderBoardDestination leaderboardBadgeDestination = this.destination;
    // The check runs on the declared class, not on the runtime object, so every instance takes the
    // same branch. If the class is neither Parcelable nor Serializable, the call throws instead of
    // returning a bundle.
    if (Parcelable.class.isAssignableFrom(destinationClass)) {
      bundle.putParcelable("destination", (Parcelable) (Object) leaderboardBadgeDestination);
    } else {
      if (!Serializable.class.isAssignableFrom(destinationClass)) {
        throw new UnsupportedOperationException(destinationClass.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      bundle.putSerializable("destination", leaderboardBadgeDestination);
    }
    Class<ToolbarType> toolbarTypeClass = ToolbarType.class;
    ToolbarType toolbarType = this.toolbarType;
    if (Parcelable.class.isAssignableFrom(toolbarTypeClass)) {
      bundle.putParcelable("toolbarType", (Parcelable) (Object) toolbarType);
    } else if (Serializable.class.isAssignableFrom(toolbarTypeClass)) {
      bundle.putSerializable("toolbarType", toolbarType);
    }
    return bundle;
  }

  @Override
  public final int getActionId() {
    return R.id.action_to_badge_details;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if(obj instanceof ActionToBadgeDetailsArgs) {
      ActionToBadgeDetailsArgs item = (ActionToBadgeDetailsArgs) obj;
      // Destination is compared with equals, while toolbar type is compared by identity.
      return destination.equals(item.destination) && toolbarType == item.toolbarType;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // For example, a toolbarType hash of 5 and a destination hash of 2 give 5 + 2 * 31 = 67.
    return toolbarType.hashCode() + (destination.hashCode() * 31);
  }

  @Override
  public final String toString() {
    return "ActionToBadgeDetails(destination=" + destination + ", toolbarType=" + toolbarType + ")";
  }
}
