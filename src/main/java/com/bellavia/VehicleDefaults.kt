package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.OfferItem as VehicleOption

/**
 * The vehicle form's fixed options that DefaultsFactory's variants 0 to 10 return: body styles
 * (0, 2-4), the make Volvo (1) and colour swatches (5-10).
 */
class VehicleDefaults(val variant: Int) : () -> VehicleOption? {
    override fun invoke(): VehicleOption? = when (variant) {
        // Variants 0 to 4 are vehicle types, mostly with normal and selected icons; 1 has no
        // icons.
        0 -> VehicleOption("Wagon", R.drawable.ic_wagon, R.drawable.ic_wagon_selected)
        1 -> VehicleOption("Volvo")
        2 -> VehicleOption("Truck", R.drawable.ic_truck, R.drawable.ic_truck_selected)
        3 -> VehicleOption("Van", R.drawable.ic_van, R.drawable.ic_van_selected)
        4 -> VehicleOption("Motorcycle", R.drawable.ic_motorcycle, R.drawable.ic_motorcycle_selected)
        // Variants 5 to 10 are colour swatches; Other uses a black checkmark while the rest use
        // white.
        5 -> VehicleOption("Red", R.drawable.ic_color_red, R.drawable.ic_checkmark_white)
        6 -> VehicleOption("Black", R.drawable.ic_color_black, R.drawable.ic_checkmark_white)
        7 -> VehicleOption("Brown", R.drawable.ic_color_brown, R.drawable.ic_checkmark_white)
        8 -> VehicleOption("Gold", R.drawable.ic_color_gold, R.drawable.ic_checkmark_white)
        9 -> VehicleOption("Green", R.drawable.ic_color_green, R.drawable.ic_checkmark_white)
        10 -> VehicleOption("Other", R.drawable.ic_color_other, R.drawable.ic_checkmark_black)
        else -> null
    }
}
