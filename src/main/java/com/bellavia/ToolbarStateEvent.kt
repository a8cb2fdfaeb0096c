package com.bellavia

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType

/**
 * The toolbar demo's way to the developer empty screen (EmptyFragmentArgs): it opens with the given
 * toolbar type, with the overlay menu when shouldAnimate is set (the demo's "with menu" rows).
 */
data class ToolbarStateEvent(
    val toolbarType: ToolbarType,
    val shouldAnimate: Boolean,
) : NavDirections {
    override val actionId: Int
        get() = R.id.emptyFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putSerializable("toolbarType", toolbarType)
            putBoolean("hasMenu", shouldAnimate)
        }
}

/** The close-toolbar rows' name for the same way to the empty screen. */
typealias ToolbarCloseEvent = ToolbarStateEvent
