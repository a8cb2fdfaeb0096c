/*
 * Describes a navigation action to the sign-up destination, carrying a toolbar type and an origin
 * string as arguments. getActionId names the action, and getArguments builds a fresh Bundle on
 * each call. equals, hashCode and toString vary only with the two fields, since the two flags are
 * fixed at false and the result bundle is fixed at null.
 */
package com.bellavia;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.navigation.NavDirections;

import com.bellavia.ordering.R;
import com.bellavia.ordering.enums.ToolbarType;

import java.io.Serializable;

public final class ActionToSignUp2 implements NavDirections {
    public final String fromAction;
    public final ToolbarType toolbarType;

    public ActionToSignUp2(ToolbarType toolbarType, String fromAction) {
        this.toolbarType = toolbarType;
        this.fromAction = fromAction;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The type check decides how the value is stored: as a Parcelable if ToolbarType
        // implements it, otherwise as a Serializable; if it is neither, no "toolbarType" key is
        // written.
        if (Parcelable.class.isAssignableFrom(ToolbarType.class)) {
            bundle.putParcelable("toolbarType", (Parcelable) (Object) this.toolbarType);
        } else if (Serializable.class.isAssignableFrom(ToolbarType.class)) {
            bundle.putSerializable("toolbarType", this.toolbarType);
        }
        bundle.putBoolean("launchForGroupOrder", false);
        bundle.putBoolean("navigateHomeOnLogin", false);
        bundle.putString("fromAction", this.fromAction);
        // Bundle is Parcelable, so this branch is the one taken and stores an explicit null under
        // "resultBundle".
        if (Parcelable.class.isAssignableFrom(Bundle.class)) {
            bundle.putParcelable("resultBundle", null);
        } else if (Serializable.class.isAssignableFrom(Bundle.class)) {
            bundle.putSerializable("resultBundle", null);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_to_sign_up;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ActionToSignUp2) {
                ActionToSignUp2 that = (ActionToSignUp2) other;
                // toolbarType is compared by identity, while fromAction goes through equals on
                // this instance's value, so a null fromAction here throws NullPointerException.
                if (this.toolbarType == that.toolbarType && this.fromAction.equals(that.fromAction)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The hash starts from toolbarType's hash times 31, then folds in the two flags and
     * fromAction, matching the fields that equals compares.
     */
    @Override
    public int hashCode() {
        // The two boolean arguments are always false.
        return HashUtils.mixString(HashUtils.mixBoolean(HashUtils.mixBoolean(this.toolbarType.hashCode() * 31, 31, false), 31, false), 31, this.fromAction);
    }

    @Override
    public String toString() {
        return "ActionToSignUp(toolbarType=" + this.toolbarType + ", launchForGroupOrder=false, navigateHomeOnLogin=false, fromAction=" + this.fromAction + ", resultBundle=null)";
    }
}
