/*
 * Runs one home-screen navigation effect on the view model, chosen by action, as a two-argument
 * suspend lambda. Each invoke builds a fresh copy through create and runs its body at once,
 * ignoring the value argument. Most actions call TabNavigation or post an event through EventBus.
 * Actions 7 and 8 launch a merchandising task in viewModelScope.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeNavigationEffects(
    val viewModel: ChipotleUPointsViewModel,
    completion: Continuation<Any?>?,
    val action: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        HomeNavigationEffects(viewModel, completion as Continuation<Any?>, action)

    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<*>) as HomeNavigationEffects).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // If the lambda is resumed with a failure, this rethrows it before any navigation.
        result.throwOnFailure()
        when (action) {
            0 -> TabNavigation.navigateToHome(viewModel)
            1 -> TabNavigation.navigateToAccount(viewModel)
            2 -> {
                // With CONSOLIDATED_REWARDS on, rewards opens as a bottom tab. Otherwise the code
                // goes home first and then opens legacy rewards.
                if (viewModel.featureFlags.isEnabled(FeatureFlag.CONSOLIDATED_REWARDS)) {
                    TabNavigation.navigateToBottomTab(
                        td = viewModel,
                        tab = BottomNavTab.REWARDS
                    )
                } else {
                    TabNavigation.navigateToHome(viewModel)
                    TabNavigation.navigateToLegacyRewards(viewModel)
                }
            }
            3 -> TabNavigation.navigateToOffers(viewModel)
            4 -> TabNavigation.navigateToPickup(viewModel)
            5 -> EventBus.post(viewModel, NumberedNavigation(20))
            6 -> EventBus.post(viewModel, CardTypeEvent(OrderHistoryCardType.RECENT, 0))
            // Both launches pass 10 and a title string. The returned Job is dropped, so this body
            // does not wait for the task.
            7 -> viewModel.viewModelScope.launch(
                block =
                MerchandisingTask(10, viewModel, "Featured", null) as suspend CoroutineScope.() -> Unit,
            )
            8 -> viewModel.viewModelScope.launch(
                block =
                MerchandisingTask(10, viewModel, "High Protein Menu", null) as suspend CoroutineScope.() -> Unit,
            )
            9 -> EventBus.post(viewModel, NumberedNavigation(21))
            10 -> TabNavigation.navigateToBottomTab(viewModel, BottomNavTab.REWARDS)
            // Action 11 navigates by the rewards feature alone. Every other unlisted value,
            // negatives included, falls to the else branch with UserType.GUEST.
            11 -> TabNavigation.navigateByRewardsFeature(viewModel, viewModel.featureFlags)
            else -> TabNavigation.navigateByRewardsAndUserType(
                viewModel,
                viewModel.featureFlags,
                UserType.GUEST
            )
        }
        // Returns Unit on every path, so this lambda never reports suspension.
        return Unit
    }
}
