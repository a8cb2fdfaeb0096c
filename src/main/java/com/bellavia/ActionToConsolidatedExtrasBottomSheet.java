/*
 * Navigation action that opens the consolidated extras bottom sheet, carrying a HowExtrasWork
 * destination and a ToolbarType. getArguments packs both values into a Bundle under the keys
 * "toolbarType" and "destination", and getActionId supplies the navigation id. equals, hashCode
 * and toString give the action value semantics.
 */
package com.bellavia;

import androidx.navigation.NavDirections;
import android.os.Bundle;
import android.os.Parcelable;

import com.bellavia.ordering.R;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.ui.fragment.quickrewards.consolidated.extras.ConsolidatedExtrasDestination;

import java.io.Serializable;

public final class ActionToConsolidatedExtrasBottomSheet implements NavDirections {
    /**
     * Must be non-null: equals, hashCode and toString all read it without a null check.
     */
    public final HowExtrasWork destination;
    public final ToolbarType toolbarType;

    public ActionToConsolidatedExtrasBottomSheet(HowExtrasWork destination, ToolbarType toolbarType) {
        this.destination = destination;
        this.toolbarType = toolbarType;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // ToolbarType is stored as Parcelable if it implements that interface, otherwise as
        // Serializable; if it implements neither, the key is simply left out of the bundle.
        boolean toolbarParcelable = Parcelable.class.isAssignableFrom(ToolbarType.class);
        ToolbarType toolbarType = this.toolbarType;
        if (toolbarParcelable) {
            bundle.putParcelable("toolbarType", (Parcelable) (Object) toolbarType);
        } else if (Serializable.class.isAssignableFrom(ToolbarType.class)) {
            bundle.putSerializable("toolbarType", toolbarType);
        }
        // Whether destination goes in as Parcelable or Serializable is decided from
        // ConsolidatedExtrasDestination's class. If that class implements neither, the method
        // throws, unlike the toolbarType case above.
        boolean destinationParcelable = Parcelable.class.isAssignableFrom(ConsolidatedExtrasDestination.class);
        HowExtrasWork howExtrasWork = this.destination;
        if (destinationParcelable) {
            bundle.putParcelable("destination", (Parcelable) (Object) howExtrasWork);
        } else {
            if (!Serializable.class.isAssignableFrom(ConsolidatedExtrasDestination.class)) {
                throw new UnsupportedOperationException(ConsolidatedExtrasDestination.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            bundle.putSerializable("destination", howExtrasWork);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_to_consolidated_extras_bottom_sheet;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // destination is compared with equals, while toolbarType is compared by reference.
        return (other instanceof ActionToConsolidatedExtrasBottomSheet) && this.destination.equals(((ActionToConsolidatedExtrasBottomSheet) other).destination) && this.toolbarType == ((ActionToConsolidatedExtrasBottomSheet) other).toolbarType;
    }

    @Override
    public final int hashCode() {
        // Only destination.cardPosition feeds the hash. For example, a cardPosition of 2 gives 62,
        // and the toolbarType hash is then added to that.
        int hash = Integer.hashCode(this.destination.cardPosition) * 31;
        return this.toolbarType.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "ActionToConsolidatedExtrasBottomSheet(destination=" + this.destination + ", toolbarType=" + this.toolbarType + ")";
    }
}
