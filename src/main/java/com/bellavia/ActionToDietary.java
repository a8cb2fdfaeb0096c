/*
 * Describes a navigation action to the dietary destination, identified by R.id.action_to_dietary,
 * carrying one toolbar type. getArguments packs that type into a Bundle next to a
 * launchForPreferences flag that is always false, and equals, hashCode and toString treat the
 * action as a value built from the toolbar type.
 */
package com.bellavia;

import androidx.navigation.NavDirections;
import android.os.Bundle;
import android.os.Parcelable;

import com.bellavia.ordering.R;
import com.bellavia.ordering.enums.ToolbarType;

import java.io.Serializable;

public final class ActionToDietary implements NavDirections {
    public final ToolbarType toolbarType;

    public ActionToDietary(ToolbarType toolbarType) {
        this.toolbarType = toolbarType;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("launchForPreferences", false);
        // The check is on the class, not the value, so every instance takes the same branch:
        // Parcelable if the enum implements it, otherwise Serializable.
        if (Parcelable.class.isAssignableFrom(ToolbarType.class)) {
            bundle.putParcelable("toolbarType", (Parcelable) (Object) this.toolbarType);
        } else if (Serializable.class.isAssignableFrom(ToolbarType.class)) {
            bundle.putSerializable("toolbarType", this.toolbarType);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_to_dietary;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionToDietary)) {
            return false;
        }
        ActionToDietary actionToDietary = (ActionToDietary) other;
        return this.toolbarType == actionToDietary.toolbarType;
    }

    public int hashCode() {
        // The constant false flag is folded in first, so the hash varies only with toolbarType.
        return (Boolean.hashCode(false) * 31) + this.toolbarType.hashCode();
    }

    public String toString() {
        return ReflectionAndParcelHelpers.concatToolbarType(this.toolbarType, "ActionToDietary(launchForPreferences=" + false + ", toolbarType=", ")");
    }
}
