/*
 * Describes a navigation action to the sign-in destination and packs its arguments into a Bundle.
 * Only the toolbar type and the source action vary between instances. Three flags are always false
 * and the result bundle is always null, and these fixed values appear in the Bundle, the hash and
 * the string form alike.
 */
package com.bellavia;

import androidx.navigation.NavDirections;
import android.os.Bundle;
import android.os.Parcelable;

import com.bellavia.ordering.R;
import com.bellavia.ordering.enums.ToolbarType;

import java.io.Serializable;

public final class ActionToSignIn implements NavDirections {

    public final ToolbarType toolbarType;
    public final String fromAction;

    public ActionToSignIn(ToolbarType toolbarType, String fromAction) {
        this.toolbarType = toolbarType;
        this.fromAction = fromAction;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Checks Parcelable before Serializable, so a ToolbarType that is both is stored as a
        // Parcelable; if it is neither, no "toolbarType" entry is written.
        if (Parcelable.class.isAssignableFrom(ToolbarType.class))
            bundle.putParcelable("toolbarType", (Parcelable) (Object) this.toolbarType);
        else if (Serializable.class.isAssignableFrom(ToolbarType.class))
            bundle.putSerializable("toolbarType", this.toolbarType);
        bundle.putString("fromAction", this.fromAction);
        // The three boolean flags are fixed at false for this action, so a receiver reading them
        // always sees false.
        bundle.putBoolean("fromDeepLink", false);
        bundle.putBoolean("launchForGroupOrder", false);
        bundle.putBoolean("navigateHomeOnLogin", false);
        // Bundle is Parcelable, so only the first branch runs and "resultBundle" is stored as an
        // explicit null entry.
        if (Parcelable.class.isAssignableFrom(Bundle.class))
            bundle.putParcelable("resultBundle", null);
        else if (Serializable.class.isAssignableFrom(Bundle.class))
            bundle.putSerializable("resultBundle", null);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_to_sign_in;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof ActionToSignIn))
            return false;
        ActionToSignIn that = (ActionToSignIn)object;
        // The toolbar types are compared by reference, so two instances match only when they hold
        // the same ToolbarType object.
        if (this.toolbarType != that.toolbarType)
            return false;
        // fromAction must be non-null here, or this call throws.
        if (!this.fromAction.equals(that.fromAction))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // toolbarType must be non-null, or hashing throws; the three mixBoolean calls fold in the
        // fixed false flags so the hash covers every argument.
        int hashCode = this.toolbarType.hashCode();
        hashCode = HashUtils.mixString(hashCode * 31, 31, this.fromAction);
        hashCode = HashUtils.mixBoolean(hashCode, 31, false);
        hashCode = HashUtils.mixBoolean(hashCode, 31, false);
        return HashUtils.mixBoolean(hashCode, 31, false);
    }

    @Override
    public final String toString() {
        return "ActionToSignIn(toolbarType=" + this.toolbarType + ", fromAction=" + this.fromAction + ", fromDeepLink=false, launchForGroupOrder=false, navigateHomeOnLogin=false, resultBundle=null)";
    }
}
