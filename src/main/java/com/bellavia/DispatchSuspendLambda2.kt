/*
 * Runs eleven different suspend bodies through one SuspendLambda subclass, with `kind` choosing
 * which body create builds and invokeSuspend executes. A caller builds a template through one of
 * the three secondary constructors; invoke(p1, p2) then makes a fresh copy through create with the
 * same kind, owner and flag and starts it with a successful Unit result. Each body is a state
 * machine: `label` records the resume point, each suspending call stores the next label before it
 * is made, and returning COROUTINE_SUSPENDED hands control back until the call resumes
 * invokeSuspend with its result. The bodies share no state with each other and only read and
 * replace state held by their owner view model.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.bellavia

import com.bellavia.ResponseUtils as ResultUtils

import androidx.compose.ui.text.AnnotatedString
import com.bellavia.core.logevent.LogEvent
import com.bellavia.data.network.model.delivery.DeliveryEstimate
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.ui.activity.ketch.Consent
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryState
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryViewModel
import kotlin.Function2
import kotlin.Pair
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import java.util.Locale
import androidx.lifecycle.viewModelScope
import androidx.core.os.bundleOf
import androidx.compose.foundation.text.selection.TextFieldSelectionManager as ClipboardViewModel
import androidx.compose.ui.text.TextRange as TextLayoutConstants
import androidx.compose.ui.text.input.getSelectedText

// One coroutine class shared by several view models; `kind` selects the body that runs.
class DispatchSuspendLambda2 private constructor(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField var flag: Boolean,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the running body: 0 means not started, each body sets it just before a
     * suspending call so the next invokeSuspend enters the matching branch, and any value a body
     * does not handle throws IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Owner-only form used by create for kinds 3 and 8; flag starts false, and for kind 8 create
     * then overwrites it with the invoke argument.
     */
    constructor(owner: BaseViewModel, completion: Continuation<Any?>?, kind: Int) :
        this(kind, owner, false, completion)

    /**
     * Flag-carrying form used by create for kinds 0, 1, 2, 9 and 10.
     */
    constructor(owner: Any, flag: Boolean, completion: Continuation<Any?>?, kind: Int) :
        this(kind, owner, flag, completion)

    /**
     * Used by create for kinds 4 through 7; it sets the same fields as the other flag-carrying
     * constructor and differs only in parameter order.
     */
    constructor(flag: Boolean, owner: ScreenViewModel, completion: Continuation<Any?>?, kind: Int) :
        this(kind, owner, flag, completion)

    /**
     * Builds a new instance whose label is 0, so each invoke runs its body from the start instead
     * of reusing this object's progress.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The owner casts below fail with ClassCastException when owner is not the view-model type
        // expected for that kind.
        val next = completion as Continuation<Any?>
        return when (kind) {
            // For every kind except 8 the value argument is ignored and the template's flag is
            // copied over.
            0 -> DispatchSuspendLambda2(owner as CartViewModel2, flag, next, 0)
            1 -> DispatchSuspendLambda2(owner as DeliveryFormViewModel, flag, next, 1)
            2 -> DispatchSuspendLambda2(owner as HomeCartViewModel, flag, next, 2)
            3 -> DispatchSuspendLambda2(owner as FulfilmentViewModel2, next, 3)
            4 -> DispatchSuspendLambda2(flag, owner as ConsentViewModel, next, 4)
            5 -> DispatchSuspendLambda2(flag, owner as MinVersionObserver, next, 5)
            6 -> DispatchSuspendLambda2(flag, owner as OrderHistoryViewModel, next, 6)
            7 -> DispatchSuspendLambda2(flag, owner as ArrivalViewModel, next, 7)
            // Kind 8 takes its flag from the invoke argument, so invoke(true, c) runs the body
            // with enabled = true whatever flag the template held; a non-Boolean value throws.
            8 -> DispatchSuspendLambda2(owner as OrderViewModel, next, 8).apply {
                flag = value as Boolean
            }
            9 -> DispatchSuspendLambda2(owner as SubscriptionViewModel, flag, next, 9)
            else -> DispatchSuspendLambda2(owner as ClipboardViewModel, flag, next, 10)
        } as Continuation<Unit>
    }

    /**
     * Starts a new run and returns either Unit, when the body finishes without suspending, or
     * COROUTINE_SUSPENDED from its first suspension point; p2 must be a Continuation.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Kind 8 casts p1 to Boolean here, before create, so a wrong argument type fails at
            // this point.
            8 -> (create(p1 as Boolean, p2 as Continuation<*>) as DispatchSuspendLambda2).invokeSuspend(Result.success(Unit))
            else -> (create(p1, p2 as Continuation<*>) as DispatchSuspendLambda2).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Every body first calls result.getOrThrow, so a failure delivered on resumption is rethrown
     * before any later step runs.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val viewModel = owner as CartViewModel2
                val state = viewModel.uiStateHolder
                val outcome: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The cart is marked as loading before the fetch so that state is visible
                        // while the call is suspended.
                        state.setValue((state.getValue() as CartUiState).toLoading())
                        val z = viewModel.fetchCurrentOrder
                        // Stored before execute so that, if the fetch suspends, the resumed call
                        // enters branch 1 with the order result.
                        label = 1
                        outcome = z.execute(Unit, this)
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        outcome = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val response = outcome as ApiResult<*>
                val requestFlag = flag
                // Only on success does the status become READY and the run's flag get stored as
                // lastRequestFlag; a SUBMITTED order that OrderChecks also accepts as trackable
                // triggers onOrderSubmitted.
                if (response is ApiSuccess<*>) {
                    val order = response.data as Order?
                    state.setValue((state.getValue() as CartUiState).withStatus(LoadStatus.READY))
                    if (order?.status == "SUBMITTED" && OrderChecks.isTrackable(order)) {
                        viewModel.onOrderSubmitted()
                    }
                    viewModel.lastRequestFlag = requestFlag
                }
                if (response is ApiError<*>) {
                    val error = response.error
                    // A CancellationError is dropped without reporting; every other error goes to
                    // handleError.
                    if (error !is CancellationError) {
                        CartViewModel2.handleError(viewModel, error)
                    }
                }
                // This copy runs after both the success and the error handling, so it is applied
                // whatever the response was.
                state.setValue(
                    CartUiState.copyWith(
                        state.getValue() as CartUiState, null, null, null, null, false, false, false, null, null,
                        false, null, 0, null, null, null, false, null, null, false, null, 4194255
                    )
                )
                return Unit
            }
            1 -> {
                // term chooses the DeliveryFormJob variant launched later, 1 when true and 0 when
                // false, on success and on DELIVERY_UNAVAILABLE alike.
                val term = flag
                val viewModel = owner as DeliveryFormViewModel
                val state = viewModel.formState
                val outcome: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Loading is switched on before the request; of the paths shown, only the
                        // non-cancellation error path switches it off explicitly.
                        state.setValue((state.getValue() as DeliveryFormState).withLoading(true))
                        val curr = state.getValue() as DeliveryFormState
                        // The request is built from the current form state; a null countryCode is
                        // replaced so that field is never null, and the restaurant id is read from
                        // restaurantId and may be null.
                        val data = DeliveryEstimateRequest(
                            curr.city,
                            curr.countryCode ?: "",
                            curr.address,
                            null,
                            curr.state,
                            curr.zip,
                            curr.phoneNumber,
                            viewModel.restaurantId.value as String?,
                            0,
                            0.0,
                            null
                        )
                        label = 1
                        outcome = viewModel.estimateDelivery.execute(data, this)
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        outcome = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val response = outcome as ApiResult<*>
                // On success the estimate's deliveryTime goes into the form state, and a
                // DeliveryFormJob is launched with false as its second argument.
                if (response is ApiSuccess<*>) {
                    val estimate = response.data as DeliveryEstimate
                    state.setValue((state.getValue() as DeliveryFormState).withEstimate(estimate.deliveryTime))
                    if (term) {
                        ScopeLaunch.launch(viewModel.viewModelScope, null, null, DeliveryFormJob(viewModel, false, null, 1), 3)
                    } else {
                        ScopeLaunch.launch(viewModel.viewModelScope, null, null, DeliveryFormJob(viewModel, false, null, 0), 3)
                    }
                }
                if (response is ApiError<*>) {
                    val error = response.error
                    if (error !is CancellationError) {
                        state.setValue((state.getValue() as DeliveryFormState).withLoading(false))
                        // DELIVERY_UNAVAILABLE is not reported as a failure: it launches the same
                        // job with true instead, while any other non-cancellation error goes to
                        // handleFailure(false).
                        if (error is ServerError && error.code == ErrorCode.DELIVERY_UNAVAILABLE) {
                            if (term) {
                                ScopeLaunch.launch(viewModel.viewModelScope, null, null, DeliveryFormJob(viewModel, true, null, 1), 3)
                            } else {
                                ScopeLaunch.launch(viewModel.viewModelScope, null, null, DeliveryFormJob(viewModel, true, null, 0), 3)
                            }
                        } else {
                            viewModel.handleFailure(false)
                        }
                    }
                }
                return Unit
            }
            2 -> {
                val viewModel = owner as HomeCartViewModel
                val outcome: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val y = viewModel.isLoyaltyMember
                        // Stored before execute so that a suspended membership check resumes in
                        // branch 1 with its result.
                        label = 1
                        outcome = y.execute(Unit, this)
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> outcome = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // valueOr falls back to false, so an error result acts like a non-member: the
                // loyalty screen opens only on a true result, otherwise a set flag emits a bundle
                // with result_loyalty_scan = true.
                if (ResultUtils.valueOr(outcome as ApiResult<*>, false) as Boolean) {
                    viewModel.openLoyaltyEvent.emit(Unit)
                } else if (flag) {
                    viewModel.resultEvent.emit(bundleOf(Pair("result_loyalty_scan", true)))
                }
                return Unit
            }
            3 -> {
                // The body stands in HomeScreenViewCoroutine; label 1 resumes after it.
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    // The HomeScreenViewCoroutine body runs with a scope made from this
                    // coroutine's context and with this as its continuation, so when it finishes
                    // the call resumes here with label 1.
                    val body = HomeScreenViewCoroutine(owner as FulfilmentViewModel2) as Function2<Any?, Continuation<Any?>, Any?>
                    if (body.invoke(kotlinx.coroutines.CoroutineScope(context), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else if (label == 1) {
                    // Resumed after the body: a failure it produced is rethrown, otherwise the run
                    // ends with Unit.
                    result.getOrThrow()
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            4 -> {
                val viewModel = owner as ConsentViewModel
                val state = viewModel.uiState
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // When flag is false or no consent is held, nothing is sent and the body
                        // goes straight to the state update below.
                        if (flag) {
                            val consent = viewModel.consent.value as Consent?
                            if (consent != null) {
                                label = 1
                                val purposes = consent.purposes()
                                var outcome: Any?
                                if (purposes != null) {
                                    // Missing entries count as false: purposes holding only
                                    // us_essential=true gives essential true and non-essential
                                    // false in the request.
                                    val nonEssential = purposes["us_nonessential"] as Boolean? ?: false
                                    val essential = purposes["us_essential"] as Boolean? ?: false
                                    val userId = (state.value as ConsentUiState).userId
                                    LogEvent.d(
                                        "Ketch",
                                        "Updating privacy preferences for user " + userId + "\n Essential On: " + essential +
                                            ", Non Essential On: " + nonEssential
                                    )
                                    val repository = viewModel.privacyRepository
                                    val preferences = PrivacyPreferences(PreferenceValue(essential), PreferenceValue(nonEssential))
                                    outcome = (repository as UserSessionRepository).service.updatePrivacyPreferences(
                                        PrivacyPreferencesRequest(userId, preferences, null),
                                        this
                                    )
                                    // Any return other than COROUTINE_SUSPENDED is turned into
                                    // Unit; a suspended call comes back through branch 1.
                                    if (outcome !== COROUTINE_SUSPENDED) {
                                        outcome = Unit
                                    }
                                } else {
                                    outcome = Unit
                                }
                                if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The compare-and-set loop rereads and retries until no other writer changed the
                // state between read and write; it runs on every path, whether or not preferences
                // were sent.
                while (true) {
                    val curr = state.value
                    if (state.compareAndSet(curr, ConsentUiState.copyWith(curr as ConsentUiState, null, null, 95))) break
                }
                return Unit
            }
            5 -> {
                val term = flag
                val viewModel = owner as MinVersionObserver
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // When term is false and the current state reports a connection, a refresh
                        // coroutine is launched without waiting for it.
                        if (!term && ((viewModel.uiState.source as ObservableState<*>).value as MinVersionState).isConnected) {
                            ScopeLaunch.launch(
                                viewModel.viewModelScope,
                                null,
                                null,
                                ViewModelRefreshCoroutine(viewModel, null, 2),
                                3
                            )
                        }
                        val mainStateFlow = viewModel.mutableUiState
                        // The new state records term; the body continues straight after
                        // updateState without checking for suspension.
                        val updated = MinVersionState.copyWith(mainStateFlow.value as MinVersionState, false, term, 5)
                        label = 1
                        mainStateFlow.updateState(null, updated)
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Only when term is true does the body go on to checkMinVersion, with label 2 so
                // that a resumed call simply ends the run.
                if (term) {
                    label = 2
                    if (MinVersionObserver.checkMinVersion(viewModel, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            6 -> {
                val viewModel = owner as OrderHistoryViewModel
                val state = viewModel.screenState
                val disposables = viewModel.store
                val dispatcherProvider = viewModel.fetchStatus
                // The placeholder written to screenState once loading finishes or is skipped.
                val idle = EmptyPlaceholder
                when (label) {
                    0, 1 -> {
                        if (label == 0) {
                            result.getOrThrow()
                            // With flag false, the screen is reset to the placeholder,
                            // HistoryAction(12) is dispatched and no fetch starts.
                            if (!flag) {
                                state.getValue() as HistoryScreenState
                                state.setValue(idle)
                                disposables.derivedState(HistoryAction(12))
                                return Unit
                            }
                            // These two jobs are launched on every fetch run and are never
                            // awaited.
                            ScopeLaunch.launch(viewModel.viewModelScope, null, null, OrderHistoryJob(viewModel, null, 2), 3)
                            ScopeLaunch.launch(viewModel.viewModelScope, null, null, OrderHistoryJob(viewModel, null, 1), 3)
                            // fetchStatus keys act as done markers: without recent_fetch_success
                            // the body loads recent orders and waits for that job (label 1); with
                            // it, a RecentOrdersJob is launched and not awaited.
                            if (!dispatcherProvider.keys.contains("recent_fetch_success")) {
                                val recentJob = viewModel.loadRecentOrders()
                                label = 1
                                if (recentJob.join(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            } else {
                                ScopeLaunch.launch(viewModel.viewModelScope, null, null, RecentOrdersJob(viewModel, null), 3)
                            }
                        } else {
                            result.getOrThrow()
                        }
                        // Favourites follow the same rule: without fav_fetch_success job 4 is
                        // launched and awaited (label 2); with it, job 0 is launched without
                        // waiting.
                        if (!dispatcherProvider.keys.contains("fav_fetch_success")) {
                            val favoritesJob = ScopeLaunch.launch(
                                viewModel.viewModelScope,
                                null,
                                null,
                                OrderHistoryJob(viewModel, null, 4),
                                3
                            )
                            label = 2
                            if (favoritesJob.join(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } else {
                            ScopeLaunch.launch(viewModel.viewModelScope, null, null, OrderHistoryJob(viewModel, null, 0), 3)
                        }
                    }
                    2 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The screen returns to the placeholder unless the store's history status is
                // ERROR, which leaves the current screen state as it is.
                val historyState = ((disposables.stateView as ReadOnlyStateView).source as ObservableState<*>).value as OrderHistoryState
                if (historyState.status != LoadStatus.ERROR) {
                    state.getValue() as HistoryScreenState
                    state.setValue(idle)
                }
                return Unit
            }
            7 -> {
                val target = owner as ArrivalViewModel
                val idProvider = target.identityProvider
                val userId: String?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // With flag false the id is always loaded through identityProvider (label
                        // 2); with flag true the session's cached id is used and a load happens
                        // only when it is null (label 1).
                        if (!flag) {
                            label = 2
                            val loaded = idProvider.loadUserId(this)
                            if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            userId = loaded as String?
                        } else {
                            val cached = target.session.userId()
                            if (cached == null) {
                                label = 1
                                val loaded = idProvider.loadUserId(this)
                                if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                                userId = loaded as String?
                            } else {
                                userId = cached
                            }
                        }
                    }
                    1 -> {
                        userId = result.getOrThrow() as String?
                    }
                    2 -> {
                        userId = result.getOrThrow() as String?
                    }
                    3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The repository flow for that id is collected into a ViewModelCollector; with
                // label 3 the body ends as soon as collection completes, and userId may be null
                // here.
                val flow = (target.repository as UserSessionRepository).observe(userId)
                val collector = ViewModelCollector(target, 19)
                label = 3
                if (flow.collect(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            8 -> {
                val viewModel = owner as OrderViewModel
                val state = viewModel.settingsState
                val enabled = flag
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Nothing happens when the stored enabled value already equals the
                        // requested one, so repeated runs with the same value send no update.
                        if ((state.getValue() as OrderSettingsState).enabled != enabled) {
                            val curr = state.getValue() as OrderSettingsState
                            // Loading is switched on before updatePreference is called with the
                            // requested value.
                            state.setValue(StateReducers.reduce(curr, LoadingAction(true)))
                            flag = enabled
                            label = 1
                            if (OrderViewModel.updatePreference(viewModel, null, enabled, this, 1) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            9 -> {
                val term = flag
                val viewModel = owner as SubscriptionViewModel
                val disposables = viewModel.store
                val outcome: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // term is passed straight to updateSubscription as the requested value.
                        outcome = viewModel.updateSubscription.execute(term, this)
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> outcome = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val result2 = outcome as ApiResult<*>
                // On success the store receives BooleanAction(term, 27); a non-cancellation error
                // goes to handleFailure(false).
                if (result2 is ApiSuccess<*>) {
                    result2.data as Unit
                    disposables.derivedState(BooleanAction(term, 27))
                }
                if (result2 is ApiError<*> && result2.error !is CancellationError) {
                    viewModel.handleFailure(false)
                }
                // Dispatched on every path that reaches this point, success or error.
                disposables.derivedState(UnitAction(27))
                return Unit
            }
            else -> {
                val viewModel = owner as ClipboardViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Text is copied only when the selection is not collapsed; with a
                        // collapsed selection selected stays null and the body returns before the
                        // clipboard is touched.
                        var selected: AnnotatedString? = null
                        val cancelSelection = flag
                        if (!TextLayoutConstants.isCollapsed(viewModel.textValue().selection)) {
                            selected = viewModel.textValue().getSelectedText()
                            // When flag is set, the selection is collapsed to its larger offset
                            // and the handles are hidden, so a selection of 3..8, or 8..3, becomes
                            // 8..8.
                            if (cancelSelection) {
                                val end = TextLayoutConstants.maxOffset(viewModel.textValue().selection)
                                val newValue = ClipboardViewModel.valueWith(viewModel.textValue().text, ResultUnwrapper.rangeOf(end, end))
                                viewModel.onValueChange.invoke(newValue)
                                viewModel.setHandleMode(SelectionHandleMode.None)
                            }
                        }
                        if (selected == null) return Unit
                        // With no clipboard the selection change above still applies, but nothing
                        // is copied.
                        val clipboardManager = viewModel.clipboard
                        if (clipboardManager != null) {
                            val entry = LazyFactory.clipEntryOf(selected)
                            label = 1
                            (clipboardManager as AndroidClipboard).holder.manager.setPrimaryClip(entry.clipData)
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
