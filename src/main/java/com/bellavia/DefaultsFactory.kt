package com.bellavia

import androidx.compose.ui.graphics.Color
import com.bellavia.ordering.R
import com.bellavia.OfferItem as VehicleOption
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.enums.SnackBarType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder

/**
 * Each variant returns one fixed default; unknown variants yield Unit, while variant 21 yields
 * null, so callers must tell the two apart.
 */
class DefaultsFactory(val variant: Int) : () -> Any? {
    override fun invoke(): Any? = when (variant) {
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
        // The colour is built from a fixed signed ARGB int.
        11 -> Color(1308617531)
        12 -> ToolbarArgs(ToolbarType.NONE)
        13 -> NavigationArgs.createBundle(FulfilmentType.DELIVERY, null, false, 6)
        14 -> NavigationArgs.createFlagBundle("arg_from_create_group_order_login", 53, null)
        15 -> NavigationArgs.createBundle(null, "arg_from_create_group_order_fac", false, 5)
        16 -> ToolbarOptions(ToolbarType.CLOSE)
        17 -> FlagArgs.of(false)
        18 -> FlagArgs.of(true)
        19 -> DefaultUiEvent
        20 -> ClearUiEvent
        21 -> null
        // Serializer for the singleton destination; the name string must match the destination's
        // qualified name.
        22 -> SingletonSerializer(
            "com.bellavia.ordering.ui.fragment.birthdayreward.BirthdayRewardDestination.BirthdayRewardSelection",
            BirthdayRewardSelection,
            arrayOf<Annotation>()
        )
        // Builds the toast shown when a reward is applied to the bag.
        23 -> {
            val message = StringResourceHolder(R.string.rewards_exchange_toast_applied_to_bag, null)
            ShowSnackbarEvent(
                SnackbarConfig(SnackBarType.STANDARD, message, null, null, R.drawable.ic_rewards_badge, false, null, 76)
            )
        }
        else -> Unit
    }
}
