/*
 * Describes a navigation action to the update-password confirmation screen. It carries a toolbar
 * type and a wallet-cleared flag, packs them into a Bundle along with a fixed fromAction of
 * forgot_password, and compares instances by value.
 */
package com.bellavia;

import androidx.navigation.NavDirections;
import android.os.Bundle;
import android.os.Parcelable;

import com.bellavia.ordering.R;
import com.bellavia.ordering.enums.ToolbarType;

import java.io.Serializable;

public final class ToUpdatePasswordConfirmationAction implements NavDirections {
    public final boolean isWalletCleared;
    public final ToolbarType toolbarType;

    public ToUpdatePasswordConfirmationAction(ToolbarType toolbarType, boolean isWalletCleared) {
        this.isWalletCleared = isWalletCleared;
        this.toolbarType = toolbarType;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The Parcelable check runs first. If ToolbarType is neither Parcelable nor Serializable,
        // no toolbarType argument is written.
        if(Parcelable.class.isAssignableFrom(ToolbarType.class)) {
            bundle.putParcelable("toolbarType", Parcelable.class.cast(this.toolbarType));
        }
        else if(Serializable.class.isAssignableFrom(ToolbarType.class)) {
            bundle.putSerializable("toolbarType", this.toolbarType);
        }
        bundle.putBoolean("isWalletCleared", this.isWalletCleared);
        // fromAction is a constant rather than a field, so every instance sends the same value.
        bundle.putString("fromAction", "forgot_password");
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_update_password_confirmation;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof ToUpdatePasswordConfirmationAction)) {
            return false;
        }
        // toolbarType is compared by reference, not with equals.
        return this.isWalletCleared == ((ToUpdatePasswordConfirmationAction)other).isWalletCleared && this.toolbarType == ((ToUpdatePasswordConfirmationAction)other).toolbarType;
    }

    @Override
    public int hashCode() {
        // The middle constant is the same for all instances, so only the two fields change the
        // hash, in line with equals. A null toolbarType would throw here.
        return (Boolean.hashCode(this.isWalletCleared) * 31 - 1714888649) * 31 + this.toolbarType.hashCode();
    }

    @Override
    public String toString() {
        return "ToUpdatePasswordConfirmation(isWalletCleared=" + this.isWalletCleared + ", fromAction=forgot_password, toolbarType=" + this.toolbarType + ")";
    }
}
