@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import com.bellavia.SubscriptionPrompts

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.model.StringResourceHolder
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.bellavia.Failure as ApiError
import com.bellavia.CancellationError
import com.bellavia.ProfileRefresher
import kotlinx.coroutines.Deferred as BaseDeferred

/**
 * Parameters without val (orderTrigger, preferenceStore, eventLogger) are used only while init
 * builds the flows.
 */
class AccountViewModel(
    val fallbackAccount: AppContext,
    val accountSource: CardRepository,
    val refreshTrigger: ProfileRefresher,
    val manualFlow: LogoutUseCase,
    orderTrigger: AuthUseCase,
    val accountTrigger: EventSender,
    val userFlow: IsEnrolledInLoyaltyUseCase,
    val analytics: AnalyticsTracker4,
    val apiClient: AuthApiClient,
    val paymentMethods: PointsRefreshCoroutine,
    val rewardsFlow: OrderFulfilmentResetter,
    val subscriptionTracker: Prefs,
    val sessionStore: PreferenceStore,
    val profileRepository: PaymentStore,
    preferenceStore: ProfileFeatureGate,
    val featureFlags: BaseDeferred<*>,
    eventLogger: ErrorReporter,
    val userTypeProvider: FeatureFlagManager,
    val dispatcherHolder: DeliveryAddressSelector,
    val profileSource: CustomerNameResolver,
    val featureManager: FeatureFlagManager,
    val clockProvider: ClockProvider,
    val sessionRefresher: DeliveryAddressSelector
) : BaseViewModel(), AccountActions {
    /**
     * Starts in the loading state until a loaded state replaces it.
     */
    val stateHolder: StateHolder3<AccountState> = StateHolder3(LoadingAccountState())

    val isBusy: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Exposes isBusy as a flow so it can be combined or collected.
     */
    val isBusyFlow: StateFlow<Boolean> = isBusy.asStateFlow()

    /**
     * The account screen's state, from RewardsStateLambda over the sources below; null until
     * every source has given a value.
     */
    val uiState: StateFlow<AccountUiState?>

    /**
     * The account screen's modal and app-store (rate the app) events, which AccountFragment
     * observes; nothing on this screen sends one yet.
     */
    val modalEvent = EventChannel<Any?>()

    val marketEvent = EventChannel<Any?>()

    /** The display-name source RewardsStateLambda reads the member's name from. */
    val userProfile: CustomerNameResolver get() = profileSource

    init {
        val accountFlow = accountSource.asFlow()
        // accountSource gives the app context as a result; the selected theme has no source in the
        // tree, so the account screen keeps the default look.
        val mappedAccount = accountFlow.map { ResponseUtils.getOrNull(it) as AppContext? }.filterNotNull()
        val accountState = mappedAccount.map { AppState(it, SelectedTheme.Default) }
        // The profile source is read twice: this copy goes through the onEach side effect (the
        // loaded state), while preferences at the next step stays raw.
        val preferenceFlow = preferenceStore.profileRepository.observeProfile()
        val preferenceUpdates = preferenceFlow.onEach { profile -> if (profile != null) stateHolder.update { LoadedAccountState(profile) } }
        val preferences = preferenceStore.profileRepository.observeProfile()
        // The loyalty state of the stored profile (the member's offers and subscription).
        val orderFlow = preferenceStore.observeState()
        val clockFlow = clockProvider.extrasState.map { campaigns -> RewardsExtras(campaigns.filterIsInstance<RewardsExtra>(), null) }
        // requireNotNull makes construction fail with IllegalArgumentException when the flag is
        // missing from settings.
        val rewardsFlag = requireNotNull(featureManager.featureStates[FeatureFlag.CONSOLIDATED_REWARDS])
        val rewardsFlagFlow = rewardsFlag.asStateFlow()
        // RewardsStateLambda receives the values in the order of this array. Reordering it changes
        // which value each position gets.
        // The app-rating and Pepper rows have no switch in the tree; they are always offered, as the
        // other account view model lists them unconditionally. preferenceUpdates is combined for
        // its side effect only.
        val combiner = RewardsStateLambda(this)
        uiState = combine(listOf<Flow<Any?>>(accountState, preferences, orderFlow, preferenceUpdates, clockFlow, rewardsFlagFlow)) { values ->
            combiner(values[0] as AppState, values[1] as Profile?, values[2] as LoyaltyState?, true, true, values[4] as RewardsExtras?, values[5] as Boolean)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
        this.viewModelScope.launch { refreshRewards() }
    }

    /**
     * Refreshes what the account screen shows of the member's rewards: the points balance and the
     * extras (the launched jobs at init, after a sign-in and on pause).
     */
    suspend fun refreshRewards() {
        paymentMethods.execute(Unit)
        clockProvider.refreshExtras()
    }

    /**
     * The account tab's sign-out row: the sign-out dialog; confirming runs checkActiveOrder (an
     * active order opens its status, else the manual logout).
     */
    fun signOut() {
        showSignOutDialog(this, R.string.sign_out_disclaimer_message, (suspend { suspendCoroutineUninterceptedOrReturn<Any?> { checkActiveOrder(this, it as ContinuationImpl) } }) as Function1<*, *>)
    }

    /** The account tab's "Forgot to scan?" link: the points request (the missing-points claim). */
    fun forgotToScan() {
        TabNavigation.navigateTo(this, 10)
    }

    companion object {
        @JvmStatic
        fun currentState(accountViewModel: AccountViewModel): LoadedAccountState? {
            // Returns null while the state is still loading or is of any other type.
            val value: Any? = accountViewModel.stateHolder.stateFlow.value
            return if (value is LoadedAccountState) value else null
        }

        @JvmStatic
        fun checkActiveOrder(accountViewModel: AccountViewModel, continuation: ContinuationImpl): Any? {
            val isBusy = accountViewModel.isBusy
            // A set high bit marks a frame that is being resumed. The bit is cleared and the frame
            // is reused; otherwise a new frame wraps the caller.
            val frame: CheckOrderContinuation = if (continuation is CheckOrderContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                CheckOrderContinuation(accountViewModel, continuation)
            }
            var result = frame.result
            val suspended = COROUTINE_SUSPENDED
            var step = frame.label
            // Only labels 0 to 4 exist.
            if (step < 0 || step > 4) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            if (result is Result.Failure) {
                throw result.exception
            }
            if (step == 4) {
                return Unit
            }
            if (step == 0) {
                // The label moves ahead before each suspending call, so a resume continues with
                // the next step.
                frame.label = 1
                isBusy.value = true
                step = 1
            }
            if (step == 1) {
                frame.label = 2
                result = (suspend { accountViewModel.refreshTrigger.execute(Unit) }).startCoroutineUninterceptedOrReturn(frame)
                if (result === suspended) {
                    return suspended
                }
                step = 2
            }
            if (step == 2) {
                val order: Order? = ResponseUtils.getOrNull(result as ApiResult<*>?) as Order?
                if (order != null && order.orderStatus != null) {
                    val orderId = order.orderId
                    accountViewModel.viewModelScope.launch { EventBus.post(accountViewModel) { it.navigateExternal { ActionToOrderStatus(ToolbarType.TRANSPARENT_CLOSE, orderId, "") } } }
                } else {
                    frame.label = 3
                    if ((suspend { accountViewModel.manualFlow.execute(LoginType.MANUAL) }).startCoroutineUninterceptedOrReturn(frame) === suspended) {
                        return suspended
                    }
                }
            }
            // isBusy is cleared on both branches. A thrown failure skips this line.
            frame.label = 4
            isBusy.value = false
            return Unit
        }

        @JvmStatic
        fun showSignOutDialog(accountViewModel: AccountViewModel, messageRes: Int, onConfirm: Function1<*, *>) {
            // Only the message text varies with messageRes. Confirming runs onConfirm through
            // SignOutConfirmLambda.
            accountViewModel.dialogEvents.send(DialogState(null, StringResourceHolder(R.string.sign_out_disclaimer_title, null, null, 30), null, StringResourceHolder(messageRes, null, null, 30), null, null, null, StringResourceHolder(R.string.sign_out, null, null, 30), null, StringResourceHolder(R.string.cancel, null, null, 30), null, false, { @Suppress("UNCHECKED_CAST") accountViewModel.viewModelScope.launch { (onConfirm as suspend () -> Unit)() } }, null, 0, 515445))
        }

        @JvmStatic
        fun loadUserAndStart(accountViewModel: AccountViewModel, continuation: ContinuationImpl): Any? {
            val isBusy = accountViewModel.isBusy
            val frame: LoadUserContinuation = if (continuation is LoadUserContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                LoadUserContinuation(accountViewModel, continuation)
            }
            var result = frame.result
            val suspended = COROUTINE_SUSPENDED
            val step = frame.label
            if (step < 0 || step > 2) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            if (result is Result.Failure) {
                throw result.exception
            }
            val value: AppContext
            if (step == 2) {
                value = frame.account
            } else {
                if (step == 0) {
                    accountViewModel.analytics.track(SignInStartedEvent)
                    isBusy.value = true
                    frame.label = 1
                    // Waits for the first value that accountSource emits.
                    result = (suspend { accountViewModel.accountSource.asFlow().first() }).startCoroutineUninterceptedOrReturn(frame)
                    if (result === suspended) {
                        return suspended
                    }
                }
                val accountCall = result as ApiResult<*>?
                // Falls back to the injected account when none was loaded
                value = (if (accountCall == null) null else ResponseUtils.getOrNull(accountCall) as AppContext?) ?: accountViewModel.fallbackAccount
                // The account is kept in the frame so it is still available after the suspension
                // at label 2.
                frame.account = value
                frame.label = 2
                result = (suspend { accountViewModel.userFlow.execute(Unit) }).startCoroutineUninterceptedOrReturn(frame)
                if (result === suspended) {
                    return suspended
                }
            }
            val item = result as ApiResult<*>?
            if (item is ApiSuccess<*>) {
                val successFlag = item.value as Boolean
                // Only a success launches the rewards refresh. A false flag (not enrolled in
                // loyalty) leads to onboarding as a NEW user instead of the subscription prompt.
                accountViewModel.viewModelScope.launch { accountViewModel.refreshRewards() }
                if (successFlag) {
                    if (value.baseCountry.loyaltyConsent != ConsentAction.SUBSCRIBE) {
                        SubscriptionPrompts.promptSubscription(accountViewModel)
                    }
                } else {
                    SubscriptionPrompts.startOnboarding(accountViewModel, accountViewModel.featureManager, UserType.NEW)
                }
            }
            if (item is ApiError && item.error !is CancellationError) {
                accountViewModel.showGenericError(false)
            }
            // Reached after success, error and any other response alike.
            isBusy.value = false
            return Unit
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // A new task is launched on every pause. Earlier ones are not cancelled here.
        this.viewModelScope.launch { refreshRewards() }
    }
}
