package com.bellavia

import com.bellavia.ordering.ui.fragment.arrival.ArrivalDetailsFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Observer callbacks for [ArrivalDetailsFragment], chosen by [mode]. */
class ArrivalDetailsObserver(
    val fragment: ArrivalDetailsFragment,
    val mode: Int,
) : (Any) -> Any {
    /**
     * Every mode casts value unchecked, so a value of the wrong type throws ClassCastException
     * rather than being ignored.
     */
    override fun invoke(value: Any): Any =
        when (mode) {
            0 -> {
                val items = value as List<OfferItem>
                fragment.vehicleColorAdapter.value.submitList(items)
                Unit
            }
            1 -> {
                val items = value as List<OfferItem>
                fragment.vehicleTypeAdapter.value.submitList(items)
                Unit
            }
            2 -> {
                val items = value as List<OfferItem>
                fragment.vehicleMakeAdapter.value.submitList(items)
                Unit
            }
            3 -> {
                // False collapses the drawer and true expands it; there is no hidden state.
                val show = value as Boolean
                fragment.behavior.state =
                    if (!show) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
                Unit
            }
            else -> {
                // Any mode above 3 treats value as a Float and applies it directly as the root
                // view's alpha.
                val offset = value as Float
                fragment.binding!!.root.alpha = offset
                Unit
            }
        }
}
