/*
 * Holds the arguments of the top-level home screen and rebuilds them from an Android Bundle.
 * fromBundle reads each key on its own. The two enum-like fields fall back to ToolbarType.NONE and
 * BottomNavTab.HOME when their key is absent, and the four strings fall back to null. As a data
 * class, its equality and copy come from its six fields.
 */
package com.bellavia

import com.bellavia.ViewUtils2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import java.io.Serializable

public data class TopLevelHomeViewModelState(
        public val toolbarType: ToolbarType,
        public val participantGroupOrderId: String?,
        public val orderId: String?,
        public val bottomNavTab: BottomNavTab,
        public val navAction: String?,
        public val scanTargetCode: String?
) : NavArgs {
    /**
     * The label printed is TopLevelHomeFragmentArgs, not the class name, so searches in logs must
     * use that text.
     */
    override fun toString(): String =
            "TopLevelHomeFragmentArgs(toolbarType=" + toolbarType +
                    ", participantGroupOrderId=" + participantGroupOrderId +
                    ", orderId=" + orderId +
                    ", bottomNavTab=" + bottomNavTab +
                    ", navAction=" + navAction +
                    ", scanTargetCode=" + scanTargetCode + ")"

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): TopLevelHomeViewModelState {
            // This default stays in place when the key is absent; the block below replaces it only
            // when the key is present.
            var toolbarType: ToolbarType? = ToolbarType.NONE
            // Only toolbarType checks presence through ViewUtils2.hasKeyInBundle. The other keys use
            // bundle.containsKey directly.
            if (ViewUtils2.hasKeyInBundle(bundle, "bundle",
                            TopLevelHomeViewModelState::class.java, "toolbarType")) {
                // This guard tests the ToolbarType class itself, not the stored value. If that
                // type were neither Parcelable nor Serializable, any Bundle carrying this key
                // would be rejected.
                if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    // A present key holding null raises IllegalArgumentException, and a value of
                    // another type fails the cast with ClassCastException.
                    toolbarType = bundle.get("toolbarType") as ToolbarType?
                    if (toolbarType == null) {
                        throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ToolbarType::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // For each string field, an absent key and a stored null both give null, so callers
            // cannot tell them apart.
            var participantGroupOrderId: String?
            if (bundle.containsKey("participantGroupOrderId")) {
                participantGroupOrderId = bundle.getString("participantGroupOrderId")
            } else {
                participantGroupOrderId = null
            }
            var orderId: String?
            if (bundle.containsKey("orderId")) {
                orderId = bundle.getString("orderId")
            } else {
                orderId = null
            }
            // This follows the same rules as toolbarType, with HOME as the default. For example, a
            // Bundle holding only orderId = "42" yields NONE, null, "42", HOME, null, null.
            var bottomNavTab: BottomNavTab? = BottomNavTab.HOME
            if (bundle.containsKey("bottomNavTab")) {
                if (Parcelable::class.java.isAssignableFrom(BottomNavTab::class.java) ||
                        Serializable::class.java.isAssignableFrom(BottomNavTab::class.java)) {
                    bottomNavTab = bundle.get("bottomNavTab") as BottomNavTab?
                    if (bottomNavTab == null) {
                        throw IllegalArgumentException("Argument \"bottomNavTab\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(BottomNavTab::class.java.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // The key is spelled nav_action, unlike the camel-case property, so a Bundle keyed
            // navAction leaves this null.
            var navAction: String?
            if (bundle.containsKey("nav_action")) {
                navAction = bundle.getString("nav_action")
            } else {
                navAction = null
            }
            var scanTargetCode: String?
            if (bundle.containsKey("scanTargetCode")) {
                scanTargetCode = bundle.getString("scanTargetCode")
            } else {
                scanTargetCode = null
            }
            // These !! cannot throw, because each variable holds either its non-null default or a
            // value already checked for null.
            return TopLevelHomeViewModelState(toolbarType!!, participantGroupOrderId, orderId,
                    bottomNavTab!!, navAction, scanTargetCode)
        }
    }
}
