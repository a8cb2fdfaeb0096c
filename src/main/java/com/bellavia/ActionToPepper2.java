/*
 * Navigation directions for the R.id.action_to_pepper action that carry only a toolbar type.
 * getArguments builds a fresh Bundle each call, storing toolbarType and an "order" entry that is
 * always null. Each key is written as Parcelable or Serializable depending on what the declared
 * class implements. equals and hashCode depend only on toolbarType.
 */
package com.bellavia;

import androidx.navigation.NavDirections;
import android.os.Bundle;
import android.os.Parcelable;

import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.ordering.R;
import com.bellavia.ordering.enums.ToolbarType;

import java.io.Serializable;

public final class ActionToPepper2 implements NavDirections {
    public final ToolbarType toolbarType;

    @Override // com.bellavia.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        ToolbarType toolbarType = this.toolbarType;
        // The check is on the ToolbarType class, not the value, so a null toolbarType is still
        // written under the key; if the class is neither Parcelable nor Serializable, no
        // "toolbarType" key is written at all.
        if (Parcelable.class.isAssignableFrom(ToolbarType.class)) {
            bundle.putParcelable("toolbarType", (Parcelable) (Object) toolbarType);
        } else if (Serializable.class.isAssignableFrom(ToolbarType.class)) {
            bundle.putSerializable("toolbarType", toolbarType);
        }
        // The "order" key always holds null, typed by what Order implements, so a receiver reading
        // it gets null rather than a missing key.
        if (Parcelable.class.isAssignableFrom(Order.class)) {
            bundle.putParcelable("order", null);
        } else if (Serializable.class.isAssignableFrom(Order.class)) {
            bundle.putSerializable("order", null);
        }
        return bundle;
    }

    @Override // com.bellavia.NavDirections
    public final int getActionId() {
        return R.id.action_to_pepper;
    }

    public final boolean equals(Object other) {
        // toolbarType is compared with ==, so two directions are equal only when they hold the
        // same ToolbarType reference.
        return this == other || ((other instanceof ActionToPepper2) && this.toolbarType == ((ActionToPepper2) other).toolbarType);
    }

    public final int hashCode() {
        // Calls hashCode on toolbarType, so toolbarType must be non-null here; the result is that
        // hash times 31.
        return this.toolbarType.hashCode() * 31;
    }

    public final String toString() {
        return ReflectionAndParcelHelpers.concatToolbarType(this.toolbarType, "ActionToPepper(toolbarType=", ", order=null)");
    }

    public ActionToPepper2(ToolbarType toolbarType) {
        this.toolbarType = toolbarType;
    }
}
