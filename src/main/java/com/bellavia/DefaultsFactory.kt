/*
 * Turns an integer variant into a default value each time it is invoked. Variants 0 to 10 pass
 * their own number to VehicleDefaults. The other variants build a colour, toolbar options,
 * navigation bundles, flag holders, UI events, a serializer or a snackbar event. Any unmatched
 * number gives Unit.
 */
package com.bellavia

import androidx.compose.ui.graphics.Color
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.enums.SnackBarType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder

/**
 * As a () -> Any?, an instance can be passed wherever a no-argument factory is expected, and the
 * caller must cast the result to the type its variant yields.
 */
class DefaultsFactory(val variant: Int) : () -> Any? {
    override fun invoke(): Any? = when (variant) {
        // Variants 0 to 10 are the vehicle form's options (VehicleDefaults).
        0 -> VehicleDefaults(0).invoke()
        1 -> VehicleDefaults(1).invoke()
        2 -> VehicleDefaults(2).invoke()
        3 -> VehicleDefaults(3).invoke()
        4 -> VehicleDefaults(4).invoke()
        5 -> VehicleDefaults(5).invoke()
        6 -> VehicleDefaults(6).invoke()
        7 -> VehicleDefaults(7).invoke()
        8 -> VehicleDefaults(8).invoke()
        9 -> VehicleDefaults(9).invoke()
        10 -> VehicleDefaults(10).invoke()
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
        // Variant 21 returns null, which differs from the Unit of the else branch, so an explicit
        // null default can be told apart from an unknown variant.
        21 -> null
        // The serial name is the fully qualified destination name written literally, paired with
        // the BirthdayRewardSelection instance and no annotations.
        22 -> SingletonSerializer(
            "com.bellavia.ordering.ui.fragment.birthdayreward.BirthdayRewardDestination.BirthdayRewardSelection",
            BirthdayRewardSelection,
            arrayOf<Annotation>()
        )
        23 -> {
            // The message carries no format arguments, hence the null.
            val message = StringResourceHolder(R.string.rewards_exchange_toast_applied_to_bag, null)
            ShowSnackbarEvent(
                SnackbarConfig(SnackBarType.STANDARD, message, null, null, R.drawable.ic_rewards_badge, false, null, 76)
            )
        }
        else -> Unit
    }
}
