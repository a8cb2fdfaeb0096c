/*
 * Navigation directions for the add-payment action. It holds two boolean flags and a toolbar type,
 * returns the action's resource id, and packs the three values into a Bundle under fixed keys for
 * the destination to read. equals, hashCode and toString all work from those same three fields.
 */
package com.bellavia;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.navigation.NavDirections;

import com.bellavia.ordering.R;
import com.bellavia.ordering.enums.ToolbarType;

import java.io.Serializable;

public final class ActionToAddPayment implements NavDirections {
    public final boolean fromBorderShopperAlert;
    public final boolean oneTimePayment;
    public final ToolbarType toolbarType;

    public ActionToAddPayment(boolean fromBorderShopperAlert, boolean oneTimePayment, ToolbarType toolbarType) {
        this.fromBorderShopperAlert = fromBorderShopperAlert;
        this.oneTimePayment = oneTimePayment;
        this.toolbarType = toolbarType;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromBorderShopperAlert", this.fromBorderShopperAlert);
        bundle.putBoolean("isOneTimePayment", this.oneTimePayment);
        // The toolbar type is stored as a Parcelable when its class implements Parcelable, and
        // otherwise as a Serializable. If the class implements neither, the bundle has no
        // toolbarType key at all.
        if (Parcelable.class.isAssignableFrom(ToolbarType.class)) {
            bundle.putParcelable("toolbarType", (Parcelable) (Object) this.toolbarType);
            return bundle;
        }
        if (Serializable.class.isAssignableFrom(ToolbarType.class)) {
            bundle.putSerializable("toolbarType", this.toolbarType);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_to_add_payment;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionToAddPayment)) {
            return false;
        }
        ActionToAddPayment actionToAddPayment = (ActionToAddPayment) other;
        // toolbarType is compared by reference with ==, not with equals.
        return this.fromBorderShopperAlert == actionToAddPayment.fromBorderShopperAlert && this.oneTimePayment == actionToAddPayment.oneTimePayment && this.toolbarType == actionToAddPayment.toolbarType;
    }

    @Override
    public final int hashCode() {
        // This dereferences toolbarType, so a null toolbar type throws NullPointerException here,
        // while equals and getArguments accept null.
        return this.toolbarType.hashCode() + HashUtils.combineHash(Boolean.hashCode(this.fromBorderShopperAlert) * 31, 31, this.oneTimePayment);
    }

    @Override
    public final String toString() {
        // The helper seeds the builder from the label and flag pairs; the toolbar type and the
        // closing parenthesis are appended below.
        StringBuilder sb = ReflectionAndParcelHelpers.newBuilderWithBooleans("ActionToAddPayment(isFromBorderShopperAlert=", this.fromBorderShopperAlert, ", isOneTimePayment=", this.oneTimePayment, ", toolbarType=");
        sb.append(this.toolbarType);
        sb.append(")");
        return sb.toString();
    }
}
