/*
 * Turns one-argument callbacks from the home screen into side effects on HomeFragment, its
 * viewModel and its cartViewModel, with actionId choosing the behaviour. Each branch casts the
 * incoming value to the type it expects, then posts navigation through EventBus, launches work in
 * a view model's viewModelScope, writes uiState, schedules feedback alarms or drives views through
 * the fragment's binding. Branches that use binding dereference it with !!, so they need the
 * fragment's view to exist. Whatever branch runs, invoke returns Unit.
 */
package com.bellavia

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle

import com.bellavia.data.model.Fulfilment
import com.bellavia.domain.model.order.OrderState
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.home.HomeFragment
import com.bellavia.ordering.ui.widget.LoyaltyRewardsWidget

import java.util.Calendar
import java.util.Date
import com.bellavia.RewardsTrackerInfo
import com.bellavia.HomeNavigationLambda
import com.bellavia.HomeNavigationLambda as AccountNavigationLambda
import com.bellavia.HomeNavigationLambda as StoreNavigationLambda
import com.bellavia.HomeNavigationLambda as BundleNavigationLambda
import com.bellavia.ordering.util.DateUtil
import com.bellavia.ordering.enums.ErrorType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.bellavia.FulfilmentViewModelCoroutine
import com.bellavia.HomeCartCoroutine

/**
 * A value of the wrong type for the chosen actionId fails its cast with ClassCastException before
 * any side effect.
 */
class HomeFragmentAction(
    val fragment: HomeFragment,
    val actionId: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val defaultIndex = HomeFragment.defaultIndex
        when (actionId) {
            // Refreshes every placed LoyaltyRewardsWidget by broadcasting the standard update
            // action carrying all of their ids.
            0 ->
                {
                    value as Boolean
                    // A fragment that is not attached has no context, so nothing is sent.
                    fragment.context?.let { context ->
                        val intent =
                            Intent(context, LoyaltyRewardsWidget::class.java).apply {
                                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                                val ids =
                                    AppWidgetManager.getInstance(context).getAppWidgetIds(
                                        ComponentName(
                                            context,
                                            LoyaltyRewardsWidget::class.java.name,
                                        ),
                                    )
                                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                            }
                        context.sendBroadcast(intent)
                    }
                    Unit
                }
            1 ->
                {
                    value as Unit
                    val viewModel = fragment.viewModel
                    // Without a saved delivery address the choice is logged and the address flow
                    // opens; otherwise the fulfilment type is derived from the current uiState
                    // fulfilment.
                    if (!hasSavedDeliveryAddress(viewModel.featureFlags)) {
                        viewModel.eventLogger.track(DeliveryEvent)
                        openDeliveryAddressFlow(viewModel)
                    } else {
                        viewModel.setFulfilmentType(FulfilmentUtils.fulfilmentTypeOf(viewModel.uiState.value.fulfilment))
                    }
                }
            2 -> {
                value as Unit
                // Navigation is not done here: a HomeNavigationLambda code is posted against the
                // view model, and the same pattern recurs in later branches.
                EventBus.post(
                    fragment.viewModel,
                    HomeNavigationLambda(5),
                )
            }
            3 ->
                {
                    value as Unit
                    val viewModel = fragment.viewModel
                    viewModel.eventLogger.track(PickupEvent)
                    EventBus.post(viewModel, HomeNavigationLambda(6))
                }
            4 ->
                {
                    // The Bundle is forwarded unchanged inside the navigation lambda.
                    value as Bundle
                    val viewModel = fragment.viewModel
                    EventBus.post(
                        viewModel,
                        BundleNavigationLambda(2, value),
                    )
                }
            5 ->
                {
                    value as RewardsTrackerInfo
                    // Redeemable points open the celebration modal; otherwise the plain rewards
                    // view is rebound with the same info.
                    if (value.redeemPoints) {
                        val view = fragment.binding!!.rewardsCelebration
                        view.alpha = 1.0f
                        val celebrationBinding = view.binding
                        val container = celebrationBinding.container
                        // Alpha and progress are reset so a modal reused from an earlier showing
                        // starts fully visible with an empty bar.
                        celebrationBinding.progressPointsBar.alpha = 1.0f
                        view.rewardsState = value
                        BindingAdapters2.setVisible(view, true, null)
                        celebrationBinding.progressPointsBar.setProgress(0)
                        val rewardsState = view.rewardsState
                        if (rewardsState != null) {
                            val offers = rewardsState.favoriteOffer
                            val points = rewardsState.points
                            // A missing points object or balance shows as 0.
                            val pointsValue = NumberUtils.orZero(points?.currentPointsBalance)
                            celebrationBinding.setPointsEarnedText(
                                StringResourceHolder(R.string.current_points_earned_value, listOf(pointsValue)),
                            )
                            celebrationBinding.setRewardsEarnedText(
                                StringResourceHolder(R.string.rewards_earned_for, listOf(offers?.title)),
                            )
                            celebrationBinding.ivRewardImage.setLoadImage(offers?.mediaUri)
                        }
                        // getDimension returns pixels as a float; toInt truncates any fraction.
                        val height =
                            view.resources.getDimension(R.dimen.rewards_to_claim_modal_initial_height).toInt()
                        animateHeight(
                            container,
                            height,
                            HeightAnimationListener(28),
                            ModalExpandListener(container, height, view, 9),
                        )
                        // The earned-rewards group starts hidden, and the container is collapsed
                        // to zero height with a new layout pass right after the height animation
                        // is started.
                        BindingAdapters2.setVisible(celebrationBinding.groupRewardsEarned, false, null)
                        container.layoutParams.height = 0
                        container.requestLayout()
                    } else {
                        fragment.binding!!.rewardsView.bindState(value)
                    }
                }
            6 ->
                {
                    value as String
                    val viewModel = fragment.viewModel
                    // Work launched in viewModelScope is cancelled when the view model is cleared,
                    // not when the fragment's view goes away.
                    viewModel.viewModelScope.launch(
                        block = StringActionCoroutine(11, viewModel, value, null) as suspend CoroutineScope.() -> Unit,
                    )
                }
            7 ->
                {
                    value as Unit
                    val viewModel = fragment.viewModel
                    // Logged-in users are sent to account navigation code 19; guests go to the
                    // rewards exchange.
                    if (viewModel.uiState.value.isLoggedIn) {
                        EventBus.post(viewModel, AccountNavigationLambda(19))
                    } else {
                        openRewardsExchange(viewModel)
                    }
                }
            8 ->
                {
                    value as Unit
                    val sharedViewModel = fragment.cartViewModel
                    // Same coroutine class as action 12, with variant 4 here and 1 there.
                    sharedViewModel.viewModelScope.launch(
                        block = HomeCartCoroutine(sharedViewModel, null, 4) as suspend CoroutineScope.() -> Unit,
                    )
                }
            9 ->
                {
                    value as Unit
                    fragment.cartViewModel.refreshEvent.post(Unit)
                }
            10 ->
                {
                    value as Unit
                    fragment.cartViewModel.resetEvent.post(Unit)
                }
            11 ->
                {
                    value as String
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch(
                        block = SelectStoreCoroutine(viewModel, value, null) as suspend CoroutineScope.() -> Unit,
                    )
                }
            12 ->
                {
                    value as Unit
                    val sharedViewModel = fragment.cartViewModel
                    sharedViewModel.viewModelScope.launch(
                        block = HomeCartCoroutine(sharedViewModel, null, 1) as suspend CoroutineScope.() -> Unit,
                    )
                }
            13 ->
                {
                    // The cast checks only that value is a List; element types are checked as each
                    // item is read in the loop.
                    @Suppress("UNCHECKED_CAST")
                    value as List<OrderState>
                    val context = fragment.context
                    for (state in value) {
                        // Completed orders are skipped; each open order gets a non-immediate alarm
                        // at its fulfilment time parsed with the given pattern.
                        if (!state.isComplete) {
                            FeedbackAlarmHelper.scheduleFeedbackAlarm(
                                context,
                                state.orderId,
                                DateUtil.parseDateFromString(state.fulfilmentTime, "yyyy-MM-dd'T'HH:mm:ss"),
                                false,
                            )
                        }
                    }
                }
            14 ->
                {
                    value as String
                    val context = fragment.context
                    val calendar = Calendar.getInstance()
                    // The alarm is set 2000 ms from now, with the flag true where action 13 passes
                    // false.
                    FeedbackAlarmHelper.scheduleFeedbackAlarm(context, value, Date(calendar.timeInMillis + 2000), true)
                }
            15 ->
                {
                    value as Fulfilment
                    // Show the "Too Far" popup if it was never shown or was last shown at least two hours ago
                    val lastModalTimestamp =
                        fragment.viewModel.featureFlags.prefs.getLong("too_far_popup_timestamp", -1L)
                    val currentTime = System.currentTimeMillis()
                    // Integer division floors: a modal last shown 90 minutes ago gives 5,400,000 /
                    // 3,600,000 = 1, so it is suppressed, while exactly 2 hours gives 2 and shows
                    // it. A stored time in the future gives a negative count and also suppresses
                    // it.
                    val hoursSinceLastModal = (currentTime - lastModalTimestamp) / (1000 * 60 * 60)

                    if (lastModalTimestamp <= 0 || hoursSinceLastModal >= 2L) {
                        // setContent replaces whatever the compose view was showing with the
                        // too-far content.
                        fragment.binding!!.composeView.setContent {
                            TooFarContent(value, fragment)
                        }
                    }
                }
            16 ->
                fragment.cartViewModel.setSelectedOrder(value as String)
            17 ->
                {
                    value as ErrorType
                    // The error type and fragment are captured in the dialog's content before it
                    // is shown.
                    val content = composableContentOf(ResultDialogLambda(11, value, fragment))
                    showDialog(fragment, DialogLambda(content, 17))
                }
            18 ->
                fragment.viewModel.setFulfilmentType(value as FulfilmentType)
            19 ->
                {
                    val viewModel = fragment.viewModel
                    // The home hub's reload (SelectTabCoroutine case 3, on a go-home result) comes as
                    // Unit: back home, the too-far modal is closed.
                    val uiState = viewModel.uiState
                    // Only an actual Boolean true sets the flag; false, Unit or any other value
                    // clears it.
                    uiState.value = uiState.value.copy(showTooFarModal = value == true)
                }
            20 ->
                {
                    value as Unit
                    val uiState = fragment.viewModel.uiState
                    // Two separate assignments, so a collector may observe delivery marked
                    // unavailable before the title changes.
                    uiState.value = uiState.value.withDeliveryAvailable(false)
                    uiState.value =
                        uiState.value.withFulfilmentTitle(StringResourceHolder(R.string.sorry_not_delivering))
                }
            21 ->
                {
                    value as Unit
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch(
                        block = FulfilmentViewModelCoroutine(viewModel, null, 16) as suspend CoroutineScope.() -> Unit,
                    )
                }
            22 ->
                {
                    value as String
                    val viewModel = fragment.viewModel
                    viewModel.eventLogger.track(StoreChangeEvent)
                    // With no active order the chosen store is kept in pendingStoreSelection and
                    // navigation is posted; otherwise the cart-cleared event fires before the
                    // store change coroutine is launched.
                    if (viewModel.uiState.value.firstActiveOrder == null) {
                        viewModel.pendingStoreSelection.post(value)
                        EventBus.post(viewModel, StoreNavigationLambda(29))
                    } else {
                        viewModel.cartClearedEvent.post(Unit)
                        viewModel.viewModelScope.launch(
                            block = StoreChangeCoroutine(viewModel, value, null, 1) as suspend CoroutineScope.() -> Unit,
                        )
                    }
                }
            23 ->
                fragment.binding!!.progressView.setProgressState(value as Boolean)
            else ->
                {
                    // Any actionId above 23, or below 0, lands here and clears the selected order.
                    value as Unit
                    fragment.cartViewModel.setSelectedOrder(null)
                }
        }
        // The result of the chosen branch is discarded; callers always get Unit.
        return Unit
    }
}
