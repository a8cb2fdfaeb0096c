/*
 * Navigation directions for the action_to_home action, carrying a toolbar type and a bottom
 * navigation tab to the home destination. getArguments packs both values into a Bundle together
 * with four string arguments that are always null. equals, hashCode and toString treat an instance
 * as a value made of those two fields.
 */
package com.bellavia;

import androidx.navigation.NavDirections;
import android.os.Bundle;
import android.os.Parcelable;

import com.bellavia.ordering.R;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab;

import java.io.Serializable;

public final class ActionToHome2 implements NavDirections {
    public final ToolbarType toolbarType;
    public final BottomNavTab bottomNavTab;

    public ActionToHome2(ToolbarType toolbarType, BottomNavTab bottomNavTab) {
        this.toolbarType = toolbarType;
        this.bottomNavTab = bottomNavTab;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The storage method is chosen by checking the declared class at runtime. If ToolbarType
        // is neither Parcelable nor Serializable, the key is left out of the bundle entirely.
        if (Parcelable.class.isAssignableFrom(ToolbarType.class)) {
            bundle.putParcelable("toolbarType", (Parcelable) (Object) this.toolbarType);
        } else if (Serializable.class.isAssignableFrom(ToolbarType.class)) {
            bundle.putSerializable("toolbarType", this.toolbarType);
        }

        // These string keys are always written with null, so the destination gets an explicit null
        // entry rather than a missing key.
        bundle.putString("participantGroupOrderId", null);
        bundle.putString("orderId", null);
        if (Parcelable.class.isAssignableFrom(BottomNavTab.class)) {
            bundle.putParcelable("bottomNavTab", (Parcelable) (Object) this.bottomNavTab);
        } else if (Serializable.class.isAssignableFrom(BottomNavTab.class)) {
            bundle.putSerializable("bottomNavTab", this.bottomNavTab);
        }

        bundle.putString("nav_action", null);
        bundle.putString("scanTargetCode", null);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_to_home;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ActionToHome2)) {
            return false;
        } else {
            ActionToHome2 other = (ActionToHome2) obj;
            // Both fields are compared with ==, so two instances are equal only when they hold the
            // identical objects.
            if (this.toolbarType != other.toolbarType) {
                return false;
            } else {
                return this.bottomNavTab == other.bottomNavTab;
            }
        }
    }

    @Override
    public final int hashCode() {
        // 29791 is 31 cubed and 961 is 31 squared. For example, field hashes of 1 and 2 give (2 +
        // 29791) * 961. Both fields must be non-null here, or hashCode throws.
        int hash = this.toolbarType.hashCode() * 29791;
        return (this.bottomNavTab.hashCode() + hash) * 961;
    }

    @Override
    public final String toString() {
        // The four fixed arguments always print as the text null.
        return "ActionToHome(toolbarType=" + this.toolbarType + ", participantGroupOrderId=" + null + ", orderId=" + null + ", bottomNavTab=" + this.bottomNavTab + ", navAction=" + null + ", scanTargetCode=" + null + ')';
    }
}
