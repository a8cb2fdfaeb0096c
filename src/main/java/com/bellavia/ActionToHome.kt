/*
 * A navigation action to the home destination that writes its four values into a Bundle under
 * fixed keys, plus participantGroupOrderId and orderId, which are always stored as null. Its
 * hashCode and toString treat those two keys as present but null, so they match the arguments it
 * builds.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToHome(
    val toolbarType: ToolbarType,
    val bottomNavTab: BottomNavTab,
    val navAction: String?,
    val scanTargetCode: String?
) : NavDirections {

    override val actionId: Int get() = R.id.action_to_home

    override val arguments: Bundle get() {
        val result = Bundle()
        // The check runs on the class, not the value: ToolbarType goes in as Parcelable if it
        // implements it, else as Serializable, and if it is neither the key is left out of the
        // Bundle.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putParcelable("toolbarType", toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putSerializable("toolbarType", toolbarType as Serializable)
        }
        // Both keys are written even though they are null, so the Bundle contains them with a null
        // value rather than lacking them.
        result.putString("participantGroupOrderId", null)
        result.putString("orderId", null)
        if (Parcelable::class.java.isAssignableFrom(BottomNavTab::class.java)) {
            result.putParcelable("bottomNavTab", bottomNavTab as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BottomNavTab::class.java)) {
            result.putSerializable("bottomNavTab", bottomNavTab as Serializable)
        }
        result.putString("nav_action", navAction)
        result.putString("scanTargetCode", scanTargetCode)
        return result
    }

    // participantGroupOrderId and orderId are always null and add nothing to the hash
    override fun hashCode(): Int {
        // 29791 is 31 cubed, which covers the two null fields and the step before bottomNavTab, so
        // the result equals toolbarType·31⁵ + bottomNavTab·31² + navAction·31 + scanTargetCode.
        var result = toolbarType.hashCode() * 29791
        result = (bottomNavTab.hashCode() + result) * 31
        result = (result + (navAction?.hashCode() ?: 0)) * 31
        return result + (scanTargetCode?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "ActionToHome(toolbarType=$toolbarType, participantGroupOrderId=null, orderId=null, " +
            "bottomNavTab=$bottomNavTab, navAction=$navAction, scanTargetCode=$scanTargetCode)"
}
