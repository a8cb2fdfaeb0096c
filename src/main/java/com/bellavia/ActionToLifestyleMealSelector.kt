/*
 * Describes a navigation action to the destination with the action_to_lifestyle_meal_selector id,
 * carrying a selected TopLevelMenuItem, a PcmType and a ToolbarType. The navigation component
 * reads actionId and arguments, and arguments builds a new Bundle on every read. Each value is
 * stored under its property name, as a Parcelable when its declared class implements Parcelable
 * and as a Serializable otherwise.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.domain.enums.PcmType
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToLifestyleMealSelector(
    val selectedCategory: TopLevelMenuItem,
    val pcmType: PcmType,
    val toolbarType: ToolbarType
) : NavDirections {
    override val actionId: Int = R.id.action_to_lifestyle_meal_selector
    override val arguments: Bundle get() {
        val __outBundle = Bundle()
        // The check looks at the declared class, not the instance, so every instance takes the
        // same branch. If TopLevelMenuItem implements neither interface, reading arguments throws
        // instead of returning a bundle.
        if (Parcelable::class.java.isAssignableFrom(TopLevelMenuItem::class.java)) {
            __outBundle.putParcelable("selectedCategory", this.selectedCategory as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TopLevelMenuItem::class.java)) {
            __outBundle.putSerializable("selectedCategory", this.selectedCategory as Serializable)
        } else {
            throw UnsupportedOperationException(TopLevelMenuItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // There is no else branch for pcmType or toolbarType, so when a type matches neither
        // interface its key is simply not written.
        if (Parcelable::class.java.isAssignableFrom(PcmType::class.java)) {
            __outBundle.putParcelable("pcmType", this.pcmType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PcmType::class.java)) {
            __outBundle.putSerializable("pcmType", this.pcmType as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            __outBundle.putParcelable("toolbarType", this.toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            __outBundle.putSerializable("toolbarType", this.toolbarType as Serializable)
        }
        return __outBundle
    }
}
