/*
 * Runs one of four home-screen actions, chosen by the index captured at construction, and always
 * returns Unit. Index 0 records the current time and clears the compose view. Indexes 1 and 2
 * start pickup or delivery navigation. Every other index goes to a signed-in destination or to
 * sign-in.
 */
package com.bellavia

import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.ui.fragment.home.HomeFragment

import kotlin.Unit
import kotlin.jvm.functions.Function0
import com.bellavia.HomeNavigationLambda

class HomeFragmentCallback(val fragment: HomeFragment, val index: Int) : Function0<Any> {

    override fun invoke(): Any {
        val index = this.index
        val fragment = this.fragment

        when (index) {
            0 -> {
                val defaultIndex = HomeFragment.defaultIndex
                val viewModel = fragment.viewModel
                val currentTimeMillis = System.currentTimeMillis()
                // Stores the current epoch milliseconds under "too_far_popup_timestamp" before the
                // compose view's content is replaced with an empty one; binding!! throws if
                // binding is null.
                viewModel.featureFlags.putLong("too_far_popup_timestamp", currentTimeMillis)
                val binding = fragment.binding
                (binding!! as FragmentHomeBinding).composeView.setContent {}
                return Unit
            }
            1 -> {
                val defaultIndex = HomeFragment.defaultIndex
                TabNavigation.navigateToPickup(fragment.viewModel)
                return Unit
            }
            2 -> {
                val defaultIndex = HomeFragment.defaultIndex
                TabNavigation.navigateToFulfilment(fragment.viewModel, FulfilmentType.DELIVERY)
                return Unit
            }
            else -> {
                val defaultIndex = HomeFragment.defaultIndex
                val viewModel = fragment.viewModel
                if (viewModel.uiState.value.isLoggedIn) {
                    EventBus.post(viewModel, HomeNavigationLambda(19))
                } else {
                    TabNavigation.navigateToSignIn(viewModel)
                }
                return Unit
            }
        }
    }
}
