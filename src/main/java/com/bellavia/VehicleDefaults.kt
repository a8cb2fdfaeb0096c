/*
 * Returns one fixed option of the vehicle form per variant number: a label, with its icon and its
 * selected icon where it has them.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.OfferItem

/**
 * The vehicle form's fixed options that DefaultsFactory's variants 0 to 10 return: body styles
 * (0, 2-4), the make Volvo (1) and colour swatches (5-10).
 */
class VehicleDefaults(val variant: Int) : () -> OfferItem? {
    /**
     * Any variant outside 0 to 10 yields null instead of an option.
     */
    override fun invoke(): OfferItem? = when (variant) {
        0 -> OfferItem("Wagon", R.drawable.ic_wagon, R.drawable.ic_wagon_selected)
        // Variant 1 is the only one built from a label alone, with no drawables.
        1 -> OfferItem("Volvo")
        2 -> OfferItem("Truck", R.drawable.ic_truck, R.drawable.ic_truck_selected)
        3 -> OfferItem("Van", R.drawable.ic_van, R.drawable.ic_van_selected)
        4 -> OfferItem("Motorcycle", R.drawable.ic_motorcycle, R.drawable.ic_motorcycle_selected)
        // Colour swatches use a checkmark as their selected drawable: white for 5 to 9, black for
        // Other (10).
        5 -> OfferItem("Red", R.drawable.ic_color_red, R.drawable.ic_checkmark_white)
        6 -> OfferItem("Black", R.drawable.ic_color_black, R.drawable.ic_checkmark_white)
        7 -> OfferItem("Brown", R.drawable.ic_color_brown, R.drawable.ic_checkmark_white)
        8 -> OfferItem("Gold", R.drawable.ic_color_gold, R.drawable.ic_checkmark_white)
        9 -> OfferItem("Green", R.drawable.ic_color_green, R.drawable.ic_checkmark_white)
        10 -> OfferItem("Other", R.drawable.ic_color_other, R.drawable.ic_checkmark_black)
        else -> null
    }
}
