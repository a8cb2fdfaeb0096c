/*
 * A navigation action that carries a toolbar type to the dietary screen and always sends
 * launchForPreferences as false. Equality, hashing and toString depend only on the toolbar type.
 */
package com.bellavia;

import androidx.navigation.NavDirections;
import android.os.Bundle;
import android.os.Parcelable;

import com.bellavia.ordering.R;
import com.bellavia.ordering.enums.ToolbarType;

import java.io.Serializable;

public final class ActionToDietary2 implements NavDirections {
    public final ToolbarType toolbarType;

    public ActionToDietary2(ToolbarType toolbarType) {
        this.toolbarType = toolbarType;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("launchForPreferences", false);
        // The type check chooses how the toolbar type is stored: as a Parcelable when ToolbarType
        // implements it, otherwise as a Serializable. If it were neither, the key would be left
        // out of the bundle.
        boolean parcelable = Parcelable.class.isAssignableFrom(ToolbarType.class);
        ToolbarType type = this.toolbarType;
        if(parcelable) {
            bundle.putParcelable("toolbarType", (Parcelable) (Object) type);
        }
        else if(Serializable.class.isAssignableFrom(ToolbarType.class)) {
            bundle.putSerializable("toolbarType", type);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_to_dietary;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof ActionToDietary2)) {
            return false;
        }
        if(this.toolbarType != ((ActionToDietary2)other).toolbarType) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The constant false flag still adds Boolean.hashCode(false) times 31 to the toolbar
        // type's hash, and a null toolbarType throws here.
        int flagHash = Boolean.hashCode(false);
        return this.toolbarType.hashCode() + flagHash * 0x1F;
    }

    @Override
    public final String toString() {
        return ReflectionAndParcelHelpers.concatToolbarType(this.toolbarType, "ActionToDietary(launchForPreferences=false, toolbarType=", ")");
    }
}
