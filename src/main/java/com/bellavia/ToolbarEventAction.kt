/*
 * A zero-argument action that navigates the holder's navController to a rewards screen with the
 * toolbar hidden, choosing the destination by kind.
 */
package com.bellavia

import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.enums.UserType
import com.bellavia.ActionToRewardsOnBoardingV2

class ToolbarEventAction(val owner: ScreenViewModelHolder, val kind: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            // Kind 0 opens rewards onboarding for a NEW user; every other kind goes to
            // ActionToBdayRewardArgs.
            0 -> {
                owner.navController.navigate(
                    ActionToRewardsOnBoardingV2(
                        UserType.NEW,
                        ToolbarType.GONE
                    )
                )
            }
            else -> {
                owner.navController.navigate(
                    ActionToBdayRewardArgs(
                        ToolbarType.GONE
                    )
                )
            }
        }
        return Unit
    }
}
