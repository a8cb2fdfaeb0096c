/*
 * Returns a copy of a screen state with its login flag set to enabled, where variant picks the
 * state type the input is cast to. Variant 0 updates two nested auth states of a bag state, and
 * variant 1 builds a fresh LoggedInState. Variant 4 also sets progress or an auth error on order
 * history, and the rest copy isLoggedIn. An input of the wrong type throws ClassCastException.
 */
package com.bellavia

import com.bellavia.LoadStatus as ErrorType2
import com.bellavia.BagState as CartUiState
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.menutab.MenuTabsState
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryState
import com.bellavia.PersonalAndPreferencesState as ProfileState

class StateTransformer(
    val enabled: Boolean,
    val variant: Int,
) : Function1<Any?, Any?> {

    override fun invoke(state: Any?): Any? {
        // Variants 7 and above, and negative ones, fall through to the rewards onboarding branch.
        return when (variant) {
            0 -> {
                val s = state as CartUiState
                s.copy(
                    authState = s.authState.copy(isAuthenticated = enabled),
                    rewardsState = s.rewardsState.let {
                        it.copy(authState = it.authState.copy(isAuthenticated = enabled))
                    },
                )
            }

            1 -> {
                // The input is only type-checked; the result is built from enabled alone.
                state as LoggedInState
                LoggedInState(enabled)
            }

            2 -> {
                val s = state as OrderCardState
                s.copy(isLoggedIn = enabled)
            }

            3 -> {
                val s = state as MenuTabsState
                s.copy(isLoggedIn = enabled)
            }

            4 -> {
                val s = state as OrderHistoryState
                // Logging in marks both lists authenticated and turns progress on.
                if (enabled) {
                    s.copy(
                        recentState = s.recentState.copy(isAuthenticated = true),
                        favoritesState = s.favoritesState.copy(isAuthenticated = true),
                        progress = true,
                    )
                } else {
                    // Logging out leaves both lists' states untouched. It sets the auth error,
                    // with the message filled from authStatus.singular().
                    s.copy(
                        status = ErrorType2.ERROR_AUTH,
                        progress = false,
                        showError = true,
                        errorTitle = StringResourceHolder(R.string.order_history_error_auth_title),
                        errorMessage = StringResourceHolder(
                            R.string.order_history_error_auth_message,
                            listOf(s.authStatus.singular()),
                        ),
                    )
                }
            }

            5 -> {
                val s = state as ProfileState
                s.copy(isLoggedIn = enabled)
            }

            6 -> {
                val s = state as RewardsExplainerState
                s.copy(isLoggedIn = enabled)
            }

            else -> {
                val s = state as RewardsOnBoardingState
                s.copy(isLoggedIn = enabled)
            }
        }
    }
}
