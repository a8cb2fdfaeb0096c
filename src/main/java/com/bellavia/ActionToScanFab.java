/*
 * Describes one navigation action to the scan screen, carrying a toolbar type plus two fixed
 * arguments: a null target code and a forgot-to-scan flag set to true. The navigation component
 * reads getActionId and getArguments to perform the move. equals, hashCode and toString treat the
 * fixed values as constants, so only the toolbar type tells instances apart.
 */
package com.bellavia;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.bellavia.ordering.R;
import com.bellavia.ordering.enums.ToolbarType;

import java.io.Serializable;

public final class ActionToScanFab implements NavDirections {
    public final ToolbarType toolbarType;

    public ActionToScanFab(ToolbarType toolbarType) {
        this.toolbarType = toolbarType;
    }

    @Override
    public final int getActionId() {
        return R.id.action_to_scan_fab;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("targetCode", null);
        ToolbarType toolbarType = this.toolbarType;
        // The bundle write is chosen by the interfaces ToolbarType declares; if it implements
        // neither Parcelable nor Serializable, the toolbarType key is left out of the bundle.
        if (Parcelable.class.isAssignableFrom(ToolbarType.class)) {
            bundle.putParcelable("toolbarType", (Parcelable) (Object) toolbarType);
        } else if (Serializable.class.isAssignableFrom(ToolbarType.class)) {
            bundle.putSerializable("toolbarType", toolbarType);
        }
        bundle.putBoolean("showForgotToScan", true);
        return bundle;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ActionToScanFab)) return false;
        ActionToScanFab that = (ActionToScanFab) o;
        return this.toolbarType == that.toolbarType;
    }

    @Override
    public final int hashCode() {
        int result = toolbarType.hashCode();
        result = 31 * result + Boolean.hashCode(true);
        return result;
    }

    @Override
    public final String toString() {
        return ReflectionAndParcelHelpers.concatToolbarType(toolbarType, "ActionToScanFab(targetCode=null, toolbarType=", ", showForgotToScan=true)");
    }
}
