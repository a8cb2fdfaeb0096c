/*
 * Supplies three fragment callbacks, picked by mode. Mode 0 sends a ToolbarTypeEvent for
 * TRANSPARENT_CLOSE through the view model's nav controller. Mode 1 posts a navigation event for
 * the view model. Any other mode returns the fragment itself.
 */
package com.bellavia

import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.personal.PersonalAndPreferencesFragment

class PersonalAndPreferencesFragmentLambda(
    @JvmField val fragment: PersonalAndPreferencesFragment,
    @JvmField val mode: Int,
) : Function0<Any?> {

    override fun invoke(): Any? =
        when (mode) {
            0 -> {
                fragment.viewModel.navController.navigate(ToolbarTypeEvent(ToolbarType.TRANSPARENT_CLOSE))
                Unit
            }
            1 -> {
                val personalAndPreferencesViewModel = fragment.viewModel
                EventBus.post(
                    personalAndPreferencesViewModel,
                    NavigationLambda3(true, false)
                )
                Unit
            }
            else -> fragment
        }
}
