package com.bellavia

import android.os.Bundle
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateDestination
import kotlin.jvm.JvmStatic

/**
 * Navigation arguments for the ready-to-activate sheet; both fields are required.
 */
data class ReadyToActivateBottomSheetFragmentArgs(
    val destination: ReadyToActivateDestination,
    val toolbarType: ToolbarType
) : fz9 {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReadyToActivateBottomSheetFragmentArgs {
            // Bundle parsing is delegated to the navigator, so key names live in one place.
            return ReadyToActivateNavigator.argsFromBundle(bundle)
        }
    }
}
