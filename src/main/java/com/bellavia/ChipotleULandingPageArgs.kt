package com.bellavia

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bellavia.ordering.enums.ToolbarType

/**
 * The campus landing page's arguments, as ActionToLandingFragment puts them: the toolbar type
 * (NONE when absent).
 */
data class ChipotleULandingPageArgs(val toolbarType: ToolbarType) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChipotleULandingPageArgs =
            ChipotleULandingPageArgs(bundle.getSerializable("toolbarType") as ToolbarType? ?: ToolbarType.NONE)
    }
}
