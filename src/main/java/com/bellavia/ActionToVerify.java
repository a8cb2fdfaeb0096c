/*
 * Navigation action that carries account verification info, a toolbar type and a caller tag to the
 * verify destination. getArguments packs these into a Bundle, with navigateHomeOnLogin and
 * launchForGroupOrder always false and resultBundle always null. equals, hashCode and toString
 * cover the three fields. equals and hashCode call methods on accountInfo, toolbarType and
 * fromAction, so those must be non-null before comparing or hashing.
 */
package com.bellavia;

import androidx.navigation.NavDirections;
import android.os.Bundle;
import android.os.Parcelable;

import com.bellavia.ordering.R;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo;

import java.io.Serializable;

public final class ActionToVerify implements NavDirections {
    public final AccountVerificationInfo accountInfo;
    public final String fromAction;
    public final ToolbarType toolbarType;

    public ActionToVerify(AccountVerificationInfo accountInfo, ToolbarType toolbarType, String fromAction) {
        this.accountInfo = accountInfo;
        this.toolbarType = toolbarType;
        this.fromAction = fromAction;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        ToolbarType toolbarType = this.toolbarType;
        // The type checks test the declared class, so the branch taken is the same on every call;
        // if ToolbarType is neither Parcelable nor Serializable the key is silently left out,
        // unlike accountInfo below.
        if (Parcelable.class.isAssignableFrom(ToolbarType.class)) {
            result.putParcelable("toolbarType", (Parcelable) (Object) toolbarType);
        } else if (Serializable.class.isAssignableFrom(ToolbarType.class)) {
            result.putSerializable("toolbarType", (Serializable) toolbarType);
        }
        AccountVerificationInfo accountVerificationInfo = this.accountInfo;
        if (Parcelable.class.isAssignableFrom(AccountVerificationInfo.class)) {
            result.putParcelable("accountInfo", (Parcelable) accountVerificationInfo);
        } else if (Serializable.class.isAssignableFrom(AccountVerificationInfo.class)) {
            result.putSerializable("accountInfo", (Serializable) (Object) accountVerificationInfo);
        } else {
            // For accountInfo there is no silent fallback: a type that is neither Parcelable nor
            // Serializable makes every getArguments call throw.
            throw new UnsupportedOperationException(AccountVerificationInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        result.putBoolean("navigateHomeOnLogin", false);
        result.putString("fromAction", this.fromAction);
        result.putBoolean("launchForGroupOrder", false);
        // Bundle implements Parcelable, so the first branch runs and a null entry is stored under
        // resultBundle.
        Bundle bundle = null;
        if (Parcelable.class.isAssignableFrom(Bundle.class)) {
            result.putParcelable("resultBundle", (Parcelable) bundle);
        } else if (Serializable.class.isAssignableFrom(Bundle.class)) {
            result.putSerializable("resultBundle", (Serializable) (Object) bundle);
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_to_verify;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionToVerify)) {
            return false;
        }
        ActionToVerify actionToVerify = (ActionToVerify) obj;
        // toolbarType is compared by identity with != while the other two fields use equals.
        if (!this.accountInfo.equals(actionToVerify.accountInfo) || this.toolbarType != actionToVerify.toolbarType || !this.fromAction.equals(actionToVerify.fromAction)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // accountInfo and toolbarType are combined with multipliers of 31, then HashUtils folds in
        // the constant false flags and fromAction in argument order, so actions that are equal
        // hash equally.
        return HashUtils.mixInt(HashUtils.mixString(HashUtils.mixInt(((this.accountInfo.hashCode() * 31) + this.toolbarType.hashCode()) * 31, 31, false), 31, this.fromAction), 31, false);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ActionToVerify(accountInfo=");
        builder.append(this.accountInfo);
        builder.append(", toolbarType=");
        builder.append(this.toolbarType);
        builder.append(", navigateHomeOnLogin=false, fromAction=");
        // The constant flags and the null resultBundle are written into the text literally,
        // mirroring the values getArguments stores.
        return ViewUtils2.appendAndBuild(this.fromAction, ", launchForGroupOrder=false, resultBundle=null)", builder);
    }
}
