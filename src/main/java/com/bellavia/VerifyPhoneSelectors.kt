package com.bellavia

import androidx.navigation.ActionOnlyNavDirections
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

/**
 * StateSelectorFunction's kinds 0 and 2-9, the phone-verification screen's (ScrollableOwner's)
 * projections of [VerifyPhoneNumberState] and its three navigations after verification;
 * StateSelectorFunction's cases call this with the same kind.
 */
class VerifyPhoneSelectors(val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> (input as VerifyPhoneNumberState).resourceHolder
        2 -> (input as VerifyPhoneNumberState).isResendCodeVisible
        3 -> (input as VerifyPhoneNumberState).descriptionHolder
        4 -> (input as VerifyPhoneNumberState).isLoading
        5 -> (input as VerifyPhoneNumberState).hasViewStateHolder
        7 -> {
            NavigationHelper.navigate(input as NavigationBuilder) { rewardsDirection() }
            Unit
        }
        8, 9 -> {
            NavigationHelper.addTabRoute(input as NavigationBuilder, BottomNavTab.HOME) { homeDirection() }
            Unit
        }
        // Kind 6.
        else -> (input as VerifyPhoneNumberState).isSuccess
    }

    companion object {
        /** SupplierFactory 9/12: home, after a verification that returns to it. */
        @JvmStatic
        fun homeDirection(): Any = ActionOnlyNavDirections(R.id.action_to_home)

        /** SupplierFactory 13: the rewards screen, after a sign-up's verification. */
        @JvmStatic
        fun rewardsDirection(): Any = ActionOnlyNavDirections(R.id.action_to_my_rewards)

        /** LambdaDispatcher 23: the verified screen leaves the back stack before any next step. */
        @JvmStatic
        fun leaveScreen(builder: NavigationBuilder) {
            NavigationHelper.popBackStack(builder)
        }
    }
}
