/*
 * Builds the navigation action that opens the home card bottom sheet, carrying a destination and a
 * toolbar type. Each read of arguments packs both into a new Bundle, picking Parcelable or
 * Serializable storage by checking the declared class at runtime.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToHomeCardBottomSheet(
    val destination: HomeCardDestination,
    val toolbarType: ToolbarType
) : NavDirections {

	override val actionId: Int = R.id.action_to_home_card_bottom_sheet

	override val arguments: Bundle get() {
		return Bundle().apply {
			// If ToolbarType implements neither interface, no toolbarType entry is written at all,
			// whereas destination throws in that case.
			if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
				putParcelable("toolbarType", this@ActionToHomeCardBottomSheet.toolbarType as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
				putSerializable("toolbarType", this@ActionToHomeCardBottomSheet.toolbarType as Serializable)
			}
			if (Parcelable::class.java.isAssignableFrom(HomeCardDestination::class.java)) {
				putParcelable("destination", this@ActionToHomeCardBottomSheet.destination as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(HomeCardDestination::class.java)) {
				putSerializable("destination", this@ActionToHomeCardBottomSheet.destination as Serializable)
			} else {
				// Reached only when HomeCardDestination implements neither interface; enums
				// implement Serializable and so take the branch above.
				throw UnsupportedOperationException(HomeCardDestination::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
		}
	}
}
