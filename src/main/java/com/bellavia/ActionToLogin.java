/*
 * Describes a navigation action to the login destination, carrying a toolbar type and an
 * originating action name that may be null. getArguments writes both into a Bundle together with
 * three flags fixed to false and a null resultBundle, so every key is present in the arguments.
 * equals and hashCode use only toolbarType and fromAction, since the other values never change.
 */
package com.bellavia;

import androidx.navigation.NavDirections;
import android.os.Bundle;
import android.os.Parcelable;

import com.bellavia.ordering.R;
import com.bellavia.ordering.enums.ToolbarType;

import java.io.Serializable;

public final class ActionToLogin implements NavDirections {
    public final ToolbarType toolbarType;
    public final String fromAction;

    public ActionToLogin(ToolbarType toolbarType, String fromAction) {
        this.toolbarType = toolbarType;
        this.fromAction = fromAction;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Chosen by what the enum class implements, so the same branch runs for every instance.
        if (Parcelable.class.isAssignableFrom(ToolbarType.class)) {
            bundle.putParcelable("toolbarType", (Parcelable) (Object) this.toolbarType);
        } else if (Serializable.class.isAssignableFrom(ToolbarType.class)) {
            bundle.putSerializable("toolbarType", this.toolbarType);
        }

        bundle.putString("fromAction", this.fromAction);
        // These three flags are constants in this action, so a caller can never set them to true
        // through it.
        bundle.putBoolean("fromDeepLink", false);
        bundle.putBoolean("launchForGroupOrder", false);
        bundle.putBoolean("navigateHomeOnLogin", false);
        // Bundle implements Parcelable, so the first branch runs and an explicit null is stored
        // under resultBundle.
        if (Parcelable.class.isAssignableFrom(Bundle.class)) {
            bundle.putParcelable("resultBundle", null);
        } else if (Serializable.class.isAssignableFrom(Bundle.class)) {
            bundle.putSerializable("resultBundle", null);
        }

        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_to_login;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ActionToLogin)) {
            return false;
        }

        ActionToLogin actionToLogin = (ActionToLogin) other;
        // Compared with ==, so toolbar types must be the identical instance.
        if (this.toolbarType != actionToLogin.toolbarType) {
            return false;
        }

        // fromAction may be null; two null values compare equal.
        return this.fromAction == null ? actionToLogin.fromAction == null : this.fromAction.equals(actionToLogin.fromAction);
    }

    public int hashCode() {
        // Chained 31-multiplier hash: toolbarType, then fromAction with null counted as 0, then
        // three constant false flags, so only the first two fields change the result.
        return (((this.toolbarType.hashCode() * 31 + (this.fromAction == null ? 0 : this.fromAction.hashCode())) * 31 + Boolean.hashCode(false)) * 31 + Boolean.hashCode(false)) * 31 + Boolean.hashCode(false);
    }

    public String toString() {
        return "ActionToLogin(toolbarType=" + this.toolbarType + ", fromAction=" + this.fromAction
                + ", fromDeepLink=false, launchForGroupOrder=false, navigateHomeOnLogin=false, resultBundle=null)";
    }
}
