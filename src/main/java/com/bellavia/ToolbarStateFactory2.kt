/*
 * Creates a new rewards-onboarding object on each call, picking its class and toolbar type from
 * the variant fixed at construction.
 */
package com.bellavia

import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.enums.UserType

class ToolbarStateFactory2(private val userType: UserType, private val variant: Int) : () -> Any {

    override operator fun invoke(): Any {
        // Only variant 0 gives the V2 object with a GONE toolbar; any other value, such as 5 or
        // -1, gives TRANSPARENT_CLOSE.
        return when (variant) {
            0 -> ActionToRewardsOnBoardingV2(
                userType = userType,
                toolbarType = ToolbarType.GONE,
            )
            else -> ActionToRewardsOnBoarding(
                userType = userType,
                toolbarType = ToolbarType.TRANSPARENT_CLOSE,
            )
        }
    }

}
