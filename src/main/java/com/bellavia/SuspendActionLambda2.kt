/*
 * Runs one of five coroutine bodies, chosen by a case number fixed at construction: adding an
 * upsell item to the cart, activating a leaderboard reward, collecting one flow into a shared
 * channel, redeeming a rewards-exchange offer, or handing off a phone-number update. Each
 * constructor fills the generic fields and the case for its body, and invoke casts those fields
 * back before running it. The bodies report progress through state holders, event posts, analytics
 * and dialogs.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.data.network.model.rewardsexchange.RewardPurchaseResponse
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.leaderboards.activate.LeaderboardActivateFrom
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope as LaunchScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow as DataFlow
import kotlinx.coroutines.flow.first
import com.bellavia.ErrorCode as ErrorReason
import com.bellavia.CancellationError as SilentError
import com.bellavia.UpdatePhoneNumberState as PhoneNumberState

/**
 * Launch block shared by several view models; [resumeCase] selects which coroutine body runs.
 */
class SuspendActionLambda2 private constructor(
    private val resumeCase: Int,
    private val capturedReceiver: Any?,
    private var savedArg: Any?,
    private var savedRef: Any?,
    private var savedRef2: Any?,
    private var savedIndex: Int,
) : suspend (LaunchScope) -> Unit {

    /**
     * Case 0: the cart view model is the receiver and the add-on is kept in savedArg for runAddOn.
     */
    constructor(viewModel: CartViewModel, addOn: AddOnsWrapped) :
        this(0, viewModel, addOn, null, null, 0)

    /**
     * Only capturedReceiver is filled, which is all that runLeaderboard (case 1) and runRedeem
     * (case 3) read.
     */
    constructor(viewModel: BaseViewModel, resumeCase: Int) :
        this(resumeCase, viewModel, null, null, null, 0)

    /**
     * Case 2: the channel becomes the receiver, the flow goes to savedArg, the shared counter to
     * savedRef, the producer to savedRef2 and the index to savedIndex.
     */
    constructor(
        flow: DataFlow<Any?>,
        remaining: AtomicInteger,
        producer: ProducerHandle,
        channel: SendChannelHandle,
        index: Int,
    ) : this(2, channel, flow, remaining, producer, index)

    /**
     * Case 4 stores the state in savedRef; any case other than 0 to 3 reaches runPhone.
     */
    constructor(state: PhoneNumberState, viewModel: PhoneNumberViewModel) :
        this(4, viewModel, null, state, null, 0)

    override suspend fun invoke(scope: LaunchScope) = when (resumeCase) {
        0 -> runAddOn()
        1 -> runLeaderboard()
        2 -> runCollect()
        3 -> runRedeem()
        else -> runPhone(scope)
    }

    private suspend fun runAddOn() {
        val x = capturedReceiver as CartViewModel
        val e = savedArg as AddOnsWrapped
        val uiState = x.uiStateHolder

        // Nothing to do when the same item is already selected
        val isSelected = uiState.current().upsellMenuItems.any { it.thumbnail && e.itemId == it }
        if (isSelected) {
            return
        }
        // Phase 0 is recorded before any request. A successful add then moves through 1 and 2, a
        // failed add stops at 1, and a failed order check leaves it at 0.
        uiState.update(AddOnStateUpdate(e, 0))

        // Any response that is not ApiSuccess ends the body here, with no dialog.
        val response = x.orderRepositoryCall.execute(Unit)
        if (response !is ApiSuccess<*>) {
            return
        }

        // A warning shows a dialog built with a CartDialogAction, but the add still goes ahead; a
        // passed check continues silently.
        when (val outcome = response.value) {
            is OrderCheckPassed -> {}
            is OrderCheckWarning -> {
                val newDialog = DialogFactory.fromMessage(outcome.notice.message, CartDialogAction(x, 0))
                x.eventSink.post(newDialog)
            }
            else -> throw NoWhenBranchMatchedException()
        }

        val item = e.itemId
        // Promo items send only the menu item name; other items also send the current meal
        // selection, mapped to request items.
        val result = if (item.isPromo) {
            x.sendPromoRequest.execute(item.menuItemName)
        } else {
            val addMealParams = AddMealParams(
                item.menuItemName,
                MenuMappers.toRequestItems(uiState.current().mealSelection.items)
            )
            x.addUpsellRequest.execute(addMealParams)
        }

        x.uiStateHolder.update(AddOnStateUpdate(e, 1))
        // SilentError failures are dropped; every other ApiError goes to handlePromoResult.
        if (result is ApiError) {
            if (result.error !is SilentError) {
                x.handlePromoResult(result.error)
            }
        }

        if (result is ApiSuccess<*>) {
            x.uiStateHolder.update(AddOnStateUpdate(e, 2))
        }
    }

    /**
     * Each do-while reads the current state and retries compareAndSet until no other writer
     * changed it in between, so concurrent updates are not lost.
     */
    private suspend fun runLeaderboard() {
        val di = capturedReceiver as LeaderboardActivateViewModel
        do {
            val leaderboardHowToActivateState = di.activateStateFlow.value
        } while (!di.activateStateFlow.compareAndSet(
                leaderboardHowToActivateState,
                leaderboardHowToActivateState.copy(isLoading = true)
            )
        )

        val pendingRedemption: RewardsExtra =
            di.activateStateFlow.value.leaderboardCampaign ?: return

        // The fetched reward supplies only activationStatus; the stored campaign keeps its other
        // values from pendingRedemption.
        val result = di.repository.fetch(pendingRedemption.rewardId)
        if (result is ApiSuccess<*>) {
            val activated: RewardsExtra = result.value
            val activateFrom = di.activateFrom
            do {
                val leaderboardHowToActivateState = di.activateStateFlow.value
            } while (!di.activateStateFlow.compareAndSet(
                    leaderboardHowToActivateState,
                    leaderboardHowToActivateState.copy(
                        leaderboardCampaign = RewardsExtra.withActivationStatus(
                            pendingRedemption,
                            activated.activationStatus
                        ),
                        isLoading = false,
                    )
                )
            )
            val isHomeCard = activateFrom == LeaderboardActivateFrom.HOME_CARD
            // The entry point is reported one higher, e.g. 0 is sent as 1, and isHomeCard is true
            // only for HOME_CARD.
            di.analyticsTracker.track(
                LeaderboardActivatedEvent(
                    activateFrom.webPageName,
                    activateFrom.siteSection,
                    isHomeCard,
                    pendingRedemption.rewardId,
                    pendingRedemption.points,
                    pendingRedemption.title,
                    di.entryPoint + 1
                )
            )
            // The callback dispatch comes before the navigation emit, and both come after the
            // state already shows the new activation status.
            ViewModelEvents.dispatch(di, ViewModelCallback(di, 17))
            di.navigationEvents2.emit(Unit)
        }

        // On failure only isLoading is cleared; the dialog below appears only for errors that are
        // not SilentError.
        if (result is ApiError) {
            do {
                val leaderboardHowToActivateState = di.activateStateFlow.value
            } while (!di.activateStateFlow.compareAndSet(
                    leaderboardHowToActivateState,
                    leaderboardHowToActivateState.copy(isLoading = false)
                )
            )
        }

        if (result is ApiError && result.error !is SilentError) {
            ErrorDialogs.show(di, ErrorDialogBuilder(2))
        }
    }

    /**
     * The counter is decremented in finally, so a flow that fails or is cancelled still counts.
     * With three flows sharing a counter of 3, the producer closes with a null cause only after
     * the third one ends.
     */
    private suspend fun runCollect() {
        val producer = savedRef2 as ProducerHandle
        val remaining = savedRef as AtomicInteger

        try {
            val flowCollector = IndexedEmitter(capturedReceiver as SendChannelHandle, savedIndex, 1)
            (savedArg as DataFlow<Any?>).collect(flowCollector)
        } finally {
            // The last finished flow closes the producer
            if (remaining.decrementAndGet() == 0) {
                (producer as ProducerCoroutine).close(null)
            }
        }
    }

    /**
     * redeemStarted is posted before the offer check, so it fires even when no offer is selected
     * and the body returns.
     */
    private suspend fun runRedeem() {
        val joc = capturedReceiver as RewardsExchangeViewModel
        joc.redeemStarted.post(Unit)

        val selectedOffer: RewardsExchangeOffers =
            joc.exchangeState.current().selectedRewardsExchangeOffer ?: return

        val purchaseResult = joc.purchaseReward.execute(selectedOffer.offerId)
        if (purchaseResult is ApiSuccess<*>) {
            val purchaseResponse: RewardPurchaseResponse = purchaseResult.value
            // Takes one value from the rewards stream and finds the reward whose promotionCode
            // matches the purchase. rewardDetails is null when that value is null, when
            // valueOrNull yields null, or when no code matches.
            val upcomingRewards = joc.rewardsSource.stream(Unit).first()
            val eligibleRewards: List<Reward>? =
                if (upcomingRewards != null) ResponseUtils.valueOrNull(upcomingRewards) else null
            val rewardDetails: Reward? =
                eligibleRewards?.firstOrNull { it.promotionCode == purchaseResponse.promotionCode }
            val stateHolder = joc.exchangeState
            val analytics = joc.analytics

            stateHolder.update(RewardPurchasedUpdate(joc, purchaseResponse, rewardDetails, 0))
            stateHolder.setState(stateHolder.current().withSubmitted(true))

            // With refreshAfterPurchase set, a RewardsExchangeTask is launched in the view model's
            // scope and redeemCompleted is not posted here; otherwise redeemCompleted is posted at
            // once.
            if (joc.refreshAfterPurchase) {
                (ScopeProviders.scopeOf(joc)).launch(block = RewardsExchangeTask(joc, null, 1))
            } else {
                joc.redeemCompleted.post(Unit)
            }

            // The title is read after the state updates above, and both analytics events are
            // tracked only when it is not null.
            val selectedOfferTitle = stateHolder.current().selectedRewardsExchangeOffer?.title
            if (selectedOfferTitle != null) {
                analytics.track(AnalyticsEventStub(selectedOfferTitle))
                analytics.track(AnalyticsEventStub2(selectedOfferTitle))
            }
        }

        if (purchaseResult is ApiError) {
            val error = purchaseResult.error
            if (error !is SilentError) {
                val redeemFailed = joc.redeemFailed
                val stateHolder = joc.exchangeState
                redeemFailed.post(Unit)
                stateHolder.setState(stateHolder.current().withSubmitted(false))
                // A cancellation error with reason SPARKFLY_ERROR gets its own state update and
                // action; every other error shows the redeem time-out error string.
                if (error is CancellationBaseStub && error.reason == ErrorReason.SPARKFLY_ERROR) {
                    stateHolder.update(RewardsExchangeStateUpdate(6))
                    ViewModelEvents.dispatch(joc, RewardsExchangeAction(joc, 2))
                } else {
                    BaseViewModel.showErrorDialog(
                        joc,
                        R.string.our_bad,
                        R.string.error_rewards_redeem_time_out
                    )
                }
            }
        }
    }

    /**
     * This is the only body that uses scope; each call builds a new PhoneUpdateTask from the saved
     * state and view model and runs it with that scope.
     */
    private suspend fun runPhone(scope: LaunchScope) {
        // The phone update's body stands in PhoneUpdateTask.
        PhoneUpdateTask(savedRef as PhoneNumberState, capturedReceiver as PhoneNumberViewModel).invoke(scope)
    }
}
