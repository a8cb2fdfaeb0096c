/*
 * Runs one of many small two-argument suspend bodies from a single SuspendLambda subclass:
 * switchIndex picks the body in both create and invokeSuspend, firstArg, secondArg and scope carry
 * the captured values, and label records which suspension point a resumed call returns to. A
 * caller builds an instance through one of the constructors, and invoke calls create to get a
 * fresh copy bound to the new completion, then runs that copy's invokeSuspend with a Unit result.
 * Most bodies follow the same state-machine pattern: save what they need into the fields, set
 * label, call a suspending function, return COROUTINE_SUSPENDED if that call suspended, and
 * otherwise fall through to the code after it. The bodies cover checkout and order updates, login
 * analytics, promo codes, message dispatch, flow operators, scroll-into-view requests, DataStore
 * reads and queued updates, channel sends and database transactions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.LoadStatus as ErrorType2
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.NodeCoordinator
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.ordering.ChipotleApplication
import com.bellavia.ordering.model.StringResourceHolder
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.first
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.sqlite.SQLiteConnection as DbConnection
import com.bellavia.AnalyticsEvent4 as NamedEvent
import com.bellavia.AnalyticsProvider as AnalyticsDestination
import com.bellavia.Failure as ApiError
import com.bellavia.ResponseUtils.valueOrDefault as valueOr
import com.bellavia.ResponseUtils.valueOrNull
import com.bellavia.FlowMapper as ProfileUseCase
import com.bellavia.PointsRefreshCoroutine as PointsUseCase
import com.bellavia.CacheRefreshCheck as LoginCheckUseCase
import com.bellavia.ConsentManager as SessionTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Body shared by several two-argument suspend lambdas; [switchIndex] selects the one that runs.
 */
class SharedSuspendLambda(
    val switchIndex: Int,
    var firstArg: Any?,
    val secondArg: Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the state machine: 0 before the first run, then the number of the suspension
     * point last reached; a value a body does not expect makes it throw IllegalStateException.
     */
    var label = 0
    /**
     * Extra slot that several bodies read as their receiver or first invoke value (create fills it
     * from its value argument), and that others reuse to keep a value across a suspension, such as
     * the success in case 23, the iterator in case 17 or the failure in case 14.
     */
    var scope: Any? = null

    /**
     * Builds the body at index 29, which falls to the else branch of create and invokeSuspend: it
     * queues block as an update message on the service's queue and awaits the reply.
     */
    constructor(service: RestaurantService, block: Function2<*, *, *>, completion: Continuation<Any?>?) :
        this(29, service, block as SuspendLambda, completion)

    /**
     * Builds case 7: the copy made by create collects upstream through an OperatorReceiver that
     * applies operator before handing values to the downstream receiver stored in scope.
     */
    constructor(upstream: FlowSource, completion: Continuation<Any?>?, operator: FlowOperator) :
        this(7, upstream, operator, completion)

    /**
     * Builds case 18: the copy registers a dispose action on hook and then runs block with the
     * producer context stored in scope.
     */
    constructor(hook: LifecycleHook, block: Function2<*, *, *>, completion: Continuation<Any?>?) :
        this(18, hook, block as SuspendLambda, completion)

    /**
     * Used by create to copy an instance while keeping the captured scope, so bodies that read
     * their receiver from scope (cases 0–3, 9, 10, 12, 16, 20, 22, 26) still find it in the copy.
     */
    constructor(scope: Any?, first: Any?, second: Any?, completion: Continuation<Any?>?, switchIndex: Int) :
        this(switchIndex, first, second, completion) {
        this.scope = scope
    }

    /**
     * Form for bodies that capture only secondArg; firstArg starts null and create fills it, or
     * scope, from the invoke value where the body needs one.
     */
    constructor(second: Any?, completion: Continuation<Any?>?, switchIndex: Int) :
        this(switchIndex, null, second, completion)

    /**
     * Builds case 24, which syncs token through the sync use case held by sync when the result
     * given to invoke is a success with true data.
     */
    constructor(completion: Continuation<Any?>?, sync: TokenSync, token: String) :
        this(24, sync, token, completion)

    /**
     * Case 23 body for the CheckoutClient in secondArg, with the order result in firstArg. On a
     * success it marks the checkout READY, stores the order, switches restaurant if the order's
     * restaurantId differs from the shown one, may start the ordering-status check, posts a promo
     * dialog for the COP1146 or COP1147 discount errors, writes one more copyMasked state and
     * suspends in syncOrder. On an ApiError that is not a CancellationError it marks the state
     * ERROR and clears the order. Label 1 resumes after syncOrder.
     */
    private fun handleOrderUpdate(result: Result<Any?>): Any? {
        // The close string resource is reused as the fourth text of both promo dialogs below.
        val integer: Int = com.bellavia.ordering.R.string.close
        val vm = secondArg as CheckoutClient
        val state = vm.order
        var response = firstArg as ApiResult<*>?
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                // A label outside the body's resume points means the continuation was resumed
                // without a matching suspension, which every body rejects this way.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Resuming after syncOrder: the success was moved to scope because firstArg is cleared
            // before suspending; as it is an ApiSuccess, the error check at the end does nothing.
            response = scope as ApiSuccess<*>
            result.getOrThrow()
        } else {
            result.getOrThrow()
            // Only a success runs the updates; any other result goes straight to the error check
            // at the end.
            if (response is ApiSuccess<*>) {
                val success = response
                val newOrder = (success.data as Pair<*, *>).first as Order
                val events = vm.events

                // Status and order are written in two separate updates, each reading the value the
                // previous update produced.
                state.update(
                    (state.value as CheckoutState2).withStatus(ErrorType2.READY),
                )

                state.update(
                    (state.value as CheckoutState2).withOrder(newOrder),
                )

                // A non-null delivery marks a delivery order; isPickUp is its inverse and is
                // handed to the restaurant task.
                val delivery = newOrder.delivery
                val restaurantNumber = newOrder.restaurantId
                val hasDelivery = delivery != null
                val isPickUp = delivery == null
                val currentRestaurantNumber: Int? =
                    (state.value as CheckoutState2).status.restaurant?.restaurantNumber

                // Example: an order for restaurant 12 while the state shows restaurant 7, or no
                // restaurant at all (null), takes this branch; the order's restaurantId must then
                // be non-null or the `!!` below throws.
                if (restaurantNumber != currentRestaurantNumber) {
                    state.update(
                        (state.value as CheckoutState2).withProgress(false),
                    )
                    val number: Int = restaurantNumber!!
                    // The restaurant refresh is launched in the client's scope and not awaited, so
                    // the steps below run before it finishes.
                    scopeOf(vm).launch(block = RestaurantUpdateTask(vm, number, isPickUp, null) as suspend CoroutineScope.() -> Unit)
                    vm.selectedIndexChanged(restaurantNumber)
                }

                // Continues unless the state asks to keep the current page; a delivery order
                // continues even then.
                val allowContinue =
                    !(state.value as CheckoutState2).maintainCurrentPage || hasDelivery

                if (allowContinue) {
                    // Runs a CheckoutTask under the name checkOrderingStatus, then publishes
                    // whether this is a delivery order through changeListener.
                    launchTraced(vm, "checkOrderingStatus", false, CheckoutTask(vm, null, 5))
                    vm.changeListener.setValue(hasDelivery)
                }

                // COP1146 posts its dialog each time the order carries it; COP1147 posts only for
                // delivery orders and only while appliedPromoCode is false, and the flag is set
                // before posting, so the dialog appears once per client.
                if (newOrder.discountErrorCode == PromoCode.COP1146.code) {
                    val holder = StringResourceHolder(
                        com.bellavia.ordering.R.string.promo_error_title_delivery_only, null, null, 30,
                    )
                    val holder1 = StringResourceHolder(
                        com.bellavia.ordering.R.string.promo_error_switch_to_delivery, null, null, 30,
                    )
                    val holder2 = StringResourceHolder(
                        com.bellavia.ordering.R.string.switch_to_delivery, null, null, 30,
                    )
                    val holder3 = StringResourceHolder(integer, null, null, 30)
                    val action = CheckoutAction(vm, 1)
                    events.post(
                        DialogSpec(
                            null, holder, null, holder1, null, null, null, holder2, null, holder3, null, false,
                            action, null, 0, 384373,
                        ),
                    )
                } else if (newOrder.hasDelivery() &&
                    newOrder.discountErrorCode == PromoCode.COP1147.code &&
                    !vm.appliedPromoCode
                ) {
                    vm.appliedPromoCode = true
                    events.post(
                        DialogSpec(
                            null,
                            StringResourceHolder(
                                com.bellavia.ordering.R.string.promo_error_title_pickup_only, null, null, 30,
                            ),
                            null,
                            StringResourceHolder(
                                com.bellavia.ordering.R.string.promo_error_switch_to_delivery_warning, null, null, 30,
                            ),
                            null, null, null,
                            StringResourceHolder(
                                com.bellavia.ordering.R.string.switch_to_pickup, null, null, 30,
                            ),
                            null,
                            StringResourceHolder(integer, null, null, 30),
                            null, false, PickupSwitchAction(vm), null, 0, 511349,
                        ),
                    )
                }

                state.update(
                    CheckoutState2.copyMasked(
                        state.value as CheckoutState2, null, false, false, false, null, 0, null, false, null,
                        null, null, null, false, null, false, null, null, 262015,
                    ),
                )
                // firstArg is cleared and the success moved to scope before label 1 is set, so a
                // resume after syncOrder finds the response where the label-1 branch reads it.
                firstArg = null
                scope = success
                label = 1
                if (vm.syncOrder(newOrder, this) === suspended) {
                    return suspended
                }
            }
        }
        // Reached directly for a non-success result at label 0, or after syncOrder with a success;
        // a CancellationError leaves the state as it was.
        if (response is ApiError && response.error !is CancellationError) {
            state.update(
                (state.value as CheckoutState2).withStatus(ErrorType2.ERROR),
            )

            state.update(
                (state.value as CheckoutState2).withOrder(null),
            )
        }
        return Unit
    }

    /**
     * Case 25 body with the application object in secondArg, in three suspension steps. Label 1 is
     * the login check: unless it yields true, the session tracker refreshes the user id as logged
     * out, analytics records the logged-out session and a LogLogout event, and the body ends.
     * Otherwise it records the logged-in session, takes the profile flow's first value (label 2),
     * tracks the user id, loads points (label 3) and tracks an automatic LoginEvent with the
     * balance, or with 0 when points fail with an error other than CancellationError.
     */
    private fun refreshLoginState(result: Result<Any?>): Any? {
        var application = secondArg as ChipotleApplication
        val sessionLazy = application.sessionLazy
        val suspended = COROUTINE_SUSPENDED
        var outcome: Any?
        val profile: Profile
        // Label 3 resumes after the points call; profile and application were saved into firstArg
        // and scope before that suspension because locals are lost when COROUTINE_SUSPENDED is
        // returned.
        if (label == 3) {
            profile = firstArg as Profile
            application = scope as ChipotleApplication
            outcome = result.getOrThrow()
        } else {
            if (label != 2) {
                if (label == 1) {
                    outcome = result.getOrThrow()
                } else if (label == 0) {
                    result.getOrThrow()
                    // Each use case is taken from a Lazy held by the application, so it is created
                    // on first access if it does not exist yet.
                    val loginCheck = (application.loginCheckLazy as Lazy<*>).value as LoginCheckUseCase
                    label = 1
                    // The suspend lambda is started in place with this as its continuation, so a
                    // suspension resumes invokeSuspend at label 1 with the check's result as
                    // result.
                    outcome = suspend { loginCheck.execute(Unit) }.startCoroutineUninterceptedOrReturn(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // valueOr is given false as the fallback, so a failed check is handled the same as
                // a false one.
                if (!(valueOr(outcome as ApiResult<*>, false) as Boolean)) {
                    val tracker = (sessionLazy as Lazy<*>).value as SessionTracker
                    // The user-id refresh runs in the tracker's own scope and is not awaited.
                    tracker.scope.launch { tracker.refreshUserId(false) }
                    application.analytics.updateSession(LoggedOutState)
                    application.analytics.track(
                        NamedEvent("LogLogout", listOf(AnalyticsDestination.ADOBE))
                    )
                    return Unit
                }
                val tracker = (sessionLazy as Lazy<*>).value as SessionTracker
                tracker.scope.launch { tracker.refreshUserId(true) }
                application.analytics.updateSession(LoggedInState)
                // The profile use case returns a flow; only its first emission is awaited, at
                // label 2.
                val profileFlow = ((application.profileLazy as Lazy<*>).value as ProfileUseCase).observe(Unit)
                label = 2
                outcome = suspend { profileFlow.first() }.startCoroutineUninterceptedOrReturn(this)
                if (outcome === suspended) {
                    return suspended
                }
            } else {
                outcome = result.getOrThrow()
            }
            // When the profile result yields no value the body returns here, before any identify
            // or login event is tracked.
            profile = valueOrNull(outcome as ApiResult<*>) as Profile? ?: return Unit
            // A missing customerIdHash is sent as an empty string here and in both LoginEvents
            // below.
            application.analytics.track(UserIdentifiedEvent(profile.customerIdHash ?: ""))
            val pointsUseCase = (application.pointsLazy as Lazy<*>).value as PointsUseCase
            scope = application
            firstArg = profile
            label = 3
            outcome = suspend { pointsUseCase.execute(Unit) }.startCoroutineUninterceptedOrReturn(this)
            if (outcome === suspended) {
                return suspended
            }
        }
        // Example: a points success with currentPointsBalance 120 tracks 120, and a null balance
        // tracks 0; an ApiError also tracks 0 unless it is a CancellationError, in which case no
        // login event is tracked.
        val res = outcome as ApiResult<*>
        if (res is ApiSuccess<*>) {
            val points = res.data as PointsResponse
            application.analytics.track(
                LoginEvent(
                    points.currentPointsBalance ?: 0,
                    profile.customerIdHash ?: "",
                    LoginType.AUTOMATIC
                )
            )
        }
        if (res is ApiError) {
            if (res.error !is CancellationError) {
                application.analytics.track(
                    LoginEvent(
                        0,
                        profile.customerIdHash ?: "",
                        LoginType.AUTOMATIC
                    )
                )
            }
        }
        return Unit
    }

    /**
     * Case 28 body with a RestaurantService in secondArg and a FlowReceiver in firstArg. It reads
     * the current store state inside the store's scope (label 1), emits that state's value to the
     * receiver (label 2), then emits everything from a flow built on the in-memory state (label
     * 3). States other than DataState end the body on FinalState, rethrow the stored error on
     * ReadErrorState and throw IllegalStateException on UninitializedState or StaleState.
     */
    private fun collectDataStore(result: Result<Any?>): Any? {
        val service = secondArg as RestaurantService
        val suspended = COROUTINE_SUSPENDED
        val state: StoreState
        val collector: FlowReceiver
        // Label 2 resumes after the first emit with the emitted state in scope and the receiver in
        // firstArg, and goes on to build the follow-up flow.
        if (label == 2) {
            state = scope as DataState
            collector = firstArg as FlowReceiver
            result.getOrThrow()
        } else {
            val loaded: Any?
            if (label == 1) {
                collector = firstArg as FlowReceiver
                loaded = result.getOrThrow()
            } else if (label == 0) {
                result.getOrThrow()
                collector = firstArg as FlowReceiver
                firstArg = collector
                label = 1
                // runInContext runs a StoreTask in the store scope's coroutine context and returns
                // either the loaded state or COROUTINE_SUSPENDED.
                loaded = runInContext(service.storeScope.coroutineContext, StoreTask(service, null, 2), this)
                if (loaded === suspended) {
                    return suspended
                }
            } else if (label == 3) {
                result.getOrThrow()
                return Unit
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            state = loaded as StoreState
            // Only a DataState carries a value to emit; the other four known states are handled
            // below and any further type ends in NoWhenBranchMatchedException.
            if (state !is DataState) {
                if (state is UninitializedState) {
                    throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                if (state is ReadErrorState) {
                    throw state.error
                }
                if (state is FinalState) {
                    return Unit
                }
                if (state is StaleState) {
                    throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                throw NoWhenBranchMatchedException()
            }
            val value = state.value
            firstArg = collector
            scope = state
            label = 2
            if (collector.emit(value, this) === suspended) {
                return suspended
            }
        }
        // The follow-up flow stacks several stages on the in-memory state's flow, one of them a
        // StateCheck built from the state already emitted, before StoreTransform maps the values
        // sent to the receiver.
        val flow = service.inMemoryState.flow as ObservableValue
        val task = StoreTask(service, null, 0)
        val stage = FlowStage(flow, task)
        val option = StageOption(2, 5, null)
        val stage1 = FlowStage(stage, 3, option)
        val check = StateCheck(state, null, 21)
        val stage2 = FlowStage(stage1, 2, check)
        val mapped = MappedFlow(stage2, 2)
        val transform = StoreTransform(service, null)
        val transformed = TransformedFlow(mapped, transform)
        // Nothing is read from the fields after label 3, so they are cleared before the last
        // suspension.
        firstArg = null
        scope = null
        label = 3
        if (emitAllTo(transformed, collector, this) === suspended) {
            return suspended
        }
        return Unit
    }

    /**
     * Returns a fresh instance bound to completion with the same switchIndex and captured
     * arguments. Where a body takes its receiver or first value from the invoke call, value goes
     * into scope (cases 4–7, 18, 19, 21, 24, 27 and the default) or into firstArg (17, 23, 28);
     * every other case ignores value and either copies the existing scope or leaves it null.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val created: SharedSuspendLambda = when (switchIndex) {
            0 -> SharedSuspendLambda(scope, firstArg, secondArg, continuation, 0)
            1 -> SharedSuspendLambda(scope, firstArg, secondArg, continuation, 1)
            2 -> SharedSuspendLambda(scope, firstArg, secondArg, continuation, 2)
            3 -> SharedSuspendLambda(scope, firstArg, secondArg, continuation, 3)
            4 -> SharedSuspendLambda(4, firstArg, secondArg, continuation).also { it.scope = value }
            5 -> SharedSuspendLambda(5, firstArg, secondArg, continuation).also { it.scope = value }
            6 -> SharedSuspendLambda(6, firstArg, secondArg, continuation).also { it.scope = value }
            7 -> SharedSuspendLambda(firstArg as FlowSource, continuation, secondArg as FlowOperator)
                .also { it.scope = value }
            8 -> SharedSuspendLambda(secondArg, continuation, 8)
            9 -> SharedSuspendLambda(scope, firstArg, secondArg, continuation, 9)
            10 -> SharedSuspendLambda(scope, firstArg, secondArg, continuation, 10)
            11 -> SharedSuspendLambda(secondArg, continuation, 11)
            12 -> SharedSuspendLambda(scope, firstArg, secondArg, continuation, 12)
            13 -> SharedSuspendLambda(13, firstArg, secondArg, continuation)
            14 -> SharedSuspendLambda(14, firstArg, secondArg, continuation)
            15 -> SharedSuspendLambda(secondArg, continuation, 15)
            16 -> SharedSuspendLambda(scope, firstArg, secondArg, continuation, 16)
            17 -> SharedSuspendLambda(secondArg, continuation, 17).also { it.firstArg = value }
            18 -> SharedSuspendLambda(firstArg as LifecycleHook, secondArg as Function2<*, *, *>, continuation)
                .also { it.scope = value }
            19 -> SharedSuspendLambda(19, firstArg, secondArg, continuation).also { it.scope = value }
            20 -> SharedSuspendLambda(scope, firstArg, secondArg, continuation, 20)
            21 -> SharedSuspendLambda(21, firstArg, secondArg, continuation).also { it.scope = value }
            22 -> SharedSuspendLambda(scope, firstArg, secondArg, continuation, 22)
            23 -> SharedSuspendLambda(secondArg, continuation, 23).also { it.firstArg = value }
            24 -> SharedSuspendLambda(continuation, firstArg as TokenSync, secondArg as String)
                .also { it.scope = value }
            25 -> SharedSuspendLambda(secondArg, continuation, 25)
            26 -> SharedSuspendLambda(scope, firstArg, secondArg, continuation, 26)
            27 -> SharedSuspendLambda(27, firstArg, secondArg, continuation).also { it.scope = value }
            28 -> SharedSuspendLambda(secondArg, continuation, 28).also { it.firstArg = value }
            else -> SharedSuspendLambda(firstArg as RestaurantService, secondArg as Function2<*, *, *>, continuation)
                .also { it.scope = value }
        }
        return created as Continuation<Unit>
    }

    /**
     * create builds the copy first and leaves this instance unchanged, so the same instance can be
     * invoked again; the copy starts at label 0 and receives a Unit result.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<*>) as SharedSuspendLambda).invokeSuspend(Result.success(Unit))

    /**
     * Dispatches on switchIndex; result is Unit on the first call, and on later calls holds the
     * value or exception the last suspension point resumed with, which getOrThrow returns or
     * rethrows at that resume point.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (switchIndex) {
            // Case 0: moves the Transitionable in scope to the target state in firstArg and, once
            // that has finished, calls the optional completion callback in secondArg.
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val target = scope as Transitionable
                    val state = firstArg as TransitionTarget
                    label = 1
                    if ((target as TransitionableImpl).transitionTo(state, this) === suspended) {
                        return suspended
                    }
                }
                (secondArg as CompletionCallback?)?.onComplete()
                return Unit
            }
            // Case 1: reports an event through the EventReporter in scope, named by firstArg or,
            // when firstArg is null, by the subject's number, together with the subject's title.
            1 -> {
                val subject = secondArg as ReportSubject
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val reporter = scope as EventReporter
                    val key = firstArg as String?
                    val name = key ?: subject.number.toString()
                    val title = subject.title
                    label = 1
                    if (reporter.reportEvent(name, title, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Case 2: collects the owner's holder flow through a KeyedCollector keyed by firstArg
            // that hands values to a ContextCallback carrying the Context from secondArg; the body
            // ends only when that collection completes.
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val owner = scope as ContextFlowOwner
                    val flow = owner.holder.flow as ReadOnlyState
                    val key = firstArg as String?
                    val callback = ContextCallback(1, owner, secondArg as Context)
                    label = 1
                    val collector = KeyedCollector(callback, key, 0)
                    if (flow.collect(ForwardingCollector(collector, 13), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Case 3: runs the block in scope with firstArg and then cancels the TaskScope in
            // secondArg with a ScopeCancellation; if the block fails, either at once or on resume,
            // the exception propagates and the cancel is not reached.
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val block = scope as Function2<Any?, Any?, Any?>
                    val argument = firstArg
                    label = 1
                    if (block.invoke(argument, this) === suspended) {
                        return suspended
                    }
                }
                cancelScope(secondArg as TaskScope, ScopeCancellation())
                return Unit
            }
            // Case 4: calls the three-argument handler in firstArg with the dispatcher's receiver
            // and the message held in scope.
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val message = scope as Message
                    val handler = firstArg as Function3<Any?, Any?, Any?, Any?>
                    val receiver = (secondArg as MessageDispatcher).receiver as MessageReceiver
                    label = 1
                    if (handler.invoke(receiver, message, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Case 5: like case 4, but scope holds a pair of message and payload and both go to a
            // four-argument handler.
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val pair = scope as Pair<*, *>
                    val message = pair.first as Message
                    val payload = pair.second
                    val handler = firstArg as Function4<Any?, Any?, Any?, Any?, Any?>
                    val receiver = (secondArg as MessageDispatcher).receiver as MessageReceiver
                    label = 1
                    if (handler.invoke(receiver, message, payload, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Case 6: watches the state through snapshotFlow and passes each change to a
            // StateChangeCollector together with the producer from scope and the listener from
            // secondArg; the body runs until that collection ends.
            6 -> {
                val state = firstArg as ObservedState
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val producer = scope as ProducerHandle
                    val changes = androidx.compose.runtime.snapshotFlow(StateReader(state, 6))
                    val collector = StateChangeCollector(producer, state, secondArg as StateListener, 0)
                    label = 1
                    if (changes.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Case 7: the downstream receiver comes from scope, set by create from the invoke
            // value, and upstream and operator from the constructor.
            7 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val downstream = scope as FlowReceiver
                    val upstream = firstArg as FlowSource
                    val receiver = OperatorReceiver(downstream, secondArg as FlowOperator)
                    label = 1
                    if (upstream.collect(receiver, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Case 8 applies the promo code currently in uiState. An empty code sets
            // EMPTY_PROMO_CODE, fires emptyCodeEvent and stops with no loading state. Otherwise it
            // shows loading, calls applyPromoCode (label 1) and, on success, awaits onPromoApplied
            // with the reward (label 2); an ApiError other than CancellationError shows the promo
            // error. Each path that gets past the empty check and returns normally ends with the
            // same copyMasked update of uiState.
            8 -> {
                val vm = secondArg as OrderViewModel
                val uiState = vm.uiState
                val suspended = COROUTINE_SUSPENDED
                val response: ApiResult<*>
                val code: String
                // Label 2 resumes after onPromoApplied with the code and the success saved in
                // scope and firstArg; the success skips the error branch.
                if (label == 2) {
                    response = firstArg as ApiSuccess<*>
                    code = scope as String
                    result.getOrThrow()
                } else {
                    val loaded: Any?
                    if (label == 1) {
                        code = scope as String
                        loaded = result.getOrThrow()
                    } else if (label == 0) {
                        result.getOrThrow()
                        code = (uiState.value as OrderUiState).promoCode
                        // A code of length 0 is rejected before any request is made, so
                        // applyPromoCode never receives an empty code.
                        if (code.length == 0) {
                            uiState.update((uiState.value as OrderUiState).withPromoError(PromoError.EMPTY_PROMO_CODE, null))
                            vm.emptyCodeEvent.setValue(true)
                            return Unit
                        }
                        uiState.update((uiState.value as OrderUiState).loading())
                        val applyPromoCode = vm.applyPromoCode
                        scope = code
                        label = 1
                        loaded = applyPromoCode.execute(code, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Only a success goes on to onPromoApplied; an error result falls through to
                    // the error handling with code still set from label 0 or 1.
                    response = loaded as ApiResult<*>
                    if (response is ApiSuccess<*>) {
                        val reward = response.data as Reward
                        scope = code
                        firstArg = response
                        label = 2
                        if (vm.onPromoApplied(code, reward, this) === suspended) {
                            return suspended
                        }
                    }
                }
                if (response is ApiError) {
                    val error = response.error
                    if (error !is CancellationError) {
                        vm.showPromoError(code, error, true)
                    }
                }
                uiState.update(
                    OrderUiState.copyMasked(
                        uiState.value as OrderUiState, null, null, null, null, false, false, false, null, null,
                        false, null, 0, null, null, null, false, null, null, false, null, 4194255,
                    ),
                )
                return Unit
            }
            // Case 9 reloads the order whose id is firstArg after showing loading; on success it
            // sets the promo error from secondArg when one is given and clears the promo input,
            // and each normal exit then applies the same copyMasked update as case 8.
            9 -> {
                val vm = scope as OrderViewModel
                val uiState = vm.uiState
                val suspended = COROUTINE_SUSPENDED
                val loaded: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    loaded = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    uiState.update((uiState.value as OrderUiState).loading())
                    val reloadOrder = vm.reloadOrder
                    val orderId = firstArg as String?
                    label = 1
                    loaded = reloadOrder.execute(orderId, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                val response = loaded as ApiResult<*>
                // secondArg may be null, in which case a successful reload only clears the promo
                // input.
                val promoError = secondArg as PromoError?
                if (response is ApiSuccess<*>) {
                    if (promoError != null) {
                        uiState.update((uiState.value as OrderUiState).withPromoError(promoError, null))
                    }
                    uiState.update((uiState.value as OrderUiState).withPromoInput(null))
                }
                uiState.update(
                    OrderUiState.copyMasked(
                        uiState.value as OrderUiState, null, null, null, null, false, false, false, null, null,
                        false, null, 0, null, null, null, false, null, null, false, null, 4194255,
                    ),
                )
                return Unit
            }
            // Case 10 removes a promo using the two strings in firstArg and secondArg; uiState is
            // updated before the error is handled, so handleError runs on the already updated
            // state.
            10 -> {
                val vm = scope as OrderViewModel
                val uiState = vm.uiState
                val suspended = COROUTINE_SUSPENDED
                val loaded: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    loaded = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    uiState.update((uiState.value as OrderUiState).loading())
                    val removePromo = vm.removePromo
                    val request = PromoRemoval(firstArg as String?, secondArg as String?)
                    label = 1
                    loaded = removePromo.execute(request, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                val response = loaded as ApiResult<*>
                uiState.update(
                    OrderUiState.copyMasked(
                        uiState.value as OrderUiState, null, null, null, null, false, false, false, null, null,
                        false, null, 0, null, null, null, false, null, null, false, null, 4194255,
                    ),
                )
                if (response is ApiError) {
                    val error = response.error
                    if (error !is CancellationError) {
                        vm.handleError(error)
                    }
                }
                return Unit
            }
            // Case 11 places an order. When terms are not accepted it dispatches an OrderNavEvent,
            // sets the prompt and stops. Otherwise it loads the fulfilment (label 1); on success
            // it stores it in uiState and awaits placeOrder (label 2), and a placed order
            // navigates onward. A fulfilment ApiError other than CancellationError updates uiState
            // and, when authState is false, dispatches a further OrderNavEvent.
            11 -> {
                val vm = secondArg as OrderViewModel
                val uiState = vm.uiState
                val suspended = COROUTINE_SUSPENDED
                val response: ApiResult<*>
                // set only when the fulfilment loaded and an order was placed
                val owner: OrderViewModel?
                val placed: Any?
                if (label == 2) {
                    owner = firstArg as OrderViewModel
                    response = scope as ApiSuccess<*>
                    placed = result.getOrThrow()
                } else {
                    val loaded: Any?
                    if (label == 1) {
                        loaded = result.getOrThrow()
                    } else if (label == 0) {
                        result.getOrThrow()
                        // `!= true` treats a null accepted value the same as false.
                        if ((uiState.value as OrderUiState).termsState.accepted != true) {
                            EventBus.dispatch(vm, OrderNavEvent(28))
                            uiState.update((uiState.value as OrderUiState).withPrompt(true))
                            return Unit
                        }
                        uiState.update((uiState.value as OrderUiState).loading())
                        val loadFulfilment = vm.loadFulfilment
                        label = 1
                        loaded = loadFulfilment.execute(Unit, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    response = loaded as ApiResult<*>
                    if (response is ApiSuccess<*>) {
                        val fulfilment = response.data as Fulfilment
                        uiState.update(
                            OrderUiState.copyMasked(
                                uiState.value as OrderUiState, null, null, null, null, false, false, false, null,
                                null, false, null, 0, null, null, null, false, fulfilment, null, false, null,
                                4128767,
                            ),
                        )
                        val placeOrder = vm.placeOrder
                        // The fulfilment success and the view model are saved in scope and
                        // firstArg so that label 2 can rebuild owner and response.
                        scope = response
                        firstArg = vm
                        label = 2
                        placed = placeOrder.execute(Unit, this)
                        if (placed === suspended) {
                            return suspended
                        }
                        owner = vm
                    } else {
                        owner = null
                        placed = null
                    }
                }
                if (owner != null) {
                    val placedResult = placed as ApiResult<*>
                    val ownerState = owner.uiState
                    ownerState.update(
                        OrderUiState.copyMasked(
                            ownerState.value as OrderUiState, null, null, null, null, false, false, false, null,
                            null, false, null, 0, null, null, null, false, null, null, false, null, 4194255,
                        ),
                    )
                    // navigateNext runs only for a successful placeOrder; a failed placement just
                    // leaves the state written above.
                    if (placedResult is ApiSuccess<*>) {
                        navigateNext(owner)
                    }
                }
                if (response is ApiError && response.error !is CancellationError) {
                    uiState.update(
                        OrderUiState.copyMasked(
                            uiState.value as OrderUiState, null, null, null, null, false, false, false, null,
                            null, false, null, 0, null, null, null, false, null, null, false, null, 4128751,
                        ),
                    )
                    // `== false` means a null authState dispatches nothing.
                    if (vm.authState.value == false) {
                        EventBus.dispatch(vm, OrderNavEvent(27))
                    }
                }
                return Unit
            }
            // Case 12 loads the reward summary for the order in firstArg and, on success, tracks a
            // summary event and a detail event with whether secondArg's order has delivery and the
            // member's enrolled flag; orFalse receives null when memberState holds null.
            12 -> {
                val vm = scope as OrderViewModel
                val analytics = vm.analytics
                val suspended = COROUTINE_SUSPENDED
                val loaded: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    loaded = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val loadRewardSummary = vm.loadRewardSummary
                    val current = firstArg as Order?
                    label = 1
                    loaded = loadRewardSummary.execute(current, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                val response = loaded as ApiResult<*>
                val order = secondArg as Order
                if (response is ApiSuccess<*>) {
                    val summary = response.data as RewardSummary
                    analytics.track(SummaryEvent(summary))
                    analytics.track(
                        SummaryDetailEvent(
                            summary,
                            order.hasDelivery(),
                            orFalse((vm.memberState.value as MemberStatus?)?.enrolled),
                        ),
                    )
                }
                return Unit
            }
            // Case 13 fetches text from the provider in secondArg and stores it into the holder
            // from firstArg; the holder is kept in scope across the fetch so the label-1 resume
            // can reach it.
            13 -> {
                val suspended = COROUTINE_SUSPENDED
                val holder: TextHolder
                val fetched: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    holder = scope as TextHolder
                    fetched = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    holder = firstArg as TextHolder
                    val provider = secondArg as TextProvider
                    scope = holder
                    label = 1
                    fetched = provider.fetchText(this)
                    if (fetched === suspended) {
                        return suspended
                    }
                }
                holder.text = fetched as String
                return Unit
            }
            // Case 14 stops a scroll handle while blocking user input: it sets the flag to busy,
            // stops the handle with PreventUserInput (label 1), then, if the handle is still in
            // progress, awaits a SettleTask through the flag (label 2). A failure from the stop is
            // kept in failure and saved in scope while the settle runs (label 3).
            14 -> {
                val flag = firstArg as ObservableFlag
                val handle = secondArg as ScrollHandle
                val suspended = COROUTINE_SUSPENDED
                var failure: Throwable? = null
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            if (label != 3) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            // Label 3: the settle after a failure has finished and the saved
                            // failure is thrown; if the settle itself failed, getOrThrow throws
                            // that exception instead.
                            val pending = scope as Throwable
                            result.getOrThrow()
                            throw pending
                        }
                        // Label 2: the settle after a successful stop has finished, so the body
                        // ends; a settle failure propagates from getOrThrow.
                        result.getOrThrow()
                        return Unit
                    }
                    // At label 1 a failure delivered on resume is caught exactly like one thrown
                    // by stop before it suspended.
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    result.getOrThrow()
                    try {
                        val busy = true
                        val state = flag as ObservableValue
                        state.updateState(null, busy)
                        val priority = InputPriority.PreventUserInput
                        label = 1
                        if (handle.stop(priority, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // settle the handle whether or not stopping failed, then rethrow any failure
                if (failure != null) {
                    if (handle.isInProgress()) {
                        val settle = SettleTask(handle, null, 2)
                        scope = failure
                        label = 3
                        if (awaitWith(flag, settle, this) === suspended) {
                            return suspended
                        }
                    }
                    throw failure
                }
                if (handle.isInProgress()) {
                    val settle = SettleTask(handle, null, 2)
                    label = 2
                    if (awaitWith(flag, settle, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Case 15 redeems the current offer: it loads the fulfilment (label 1) and, on
            // success, redeems the reward id from the offer UI state (label 2). A redeem success
            // sends an OfferEvent and dispatches OfferNavigation; a redeem ApiError other than
            // CancellationError shows the offer error string; a fulfilment ApiError other than
            // CancellationError shows the generic error.
            15 -> {
                val vm = secondArg as OfferViewModel
                val suspended = COROUTINE_SUSPENDED
                val response: ApiResult<*>
                // set only when the fulfilment loaded and the offer was redeemed
                val owner: OfferViewModel?
                val redeemed: Any?
                if (label == 2) {
                    owner = firstArg as OfferViewModel
                    response = scope as ApiSuccess<*>
                    redeemed = result.getOrThrow()
                } else {
                    val loaded: Any?
                    if (label == 1) {
                        loaded = result.getOrThrow()
                    } else if (label == 0) {
                        result.getOrThrow()
                        val getFulfilment = vm.getFulfilment
                        label = 1
                        loaded = getFulfilment.execute(Unit, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    response = loaded as ApiResult<*>
                    if (response is ApiSuccess<*>) {
                        val redeemOffer = vm.redeemOffer
                        // The reward is read from the current offer UI state at redeem time; with
                        // no reward or no id, an empty code is sent.
                        val reward = (((vm.stateStore.stateFlow as ReadOnlyState).source as ObservableValue).value
                            as OfferUiState).reward
                        val rewardId: String? = reward?.id
                        val code = rewardId ?: ""
                        scope = response
                        firstArg = vm
                        label = 2
                        redeemed = redeemOffer.execute(RedeemRequest(code, false), this)
                        if (redeemed === suspended) {
                            return suspended
                        }
                        owner = vm
                    } else {
                        owner = null
                        redeemed = null
                    }
                }
                if (owner != null) {
                    val redeemResult = redeemed as ApiResult<*>
                    if (redeemResult is ApiSuccess<*>) {
                        sendEvent(owner, OfferEvent(23))
                        EventBus.dispatch(owner, OfferNavigation(2))
                    }
                    if (redeemResult is ApiError && redeemResult.error !is CancellationError) {
                        showMessage(owner, com.bellavia.ordering.R.string.error_redeeming_entree_offer, null, 14)
                    }
                }
                if (response is ApiError && response.error !is CancellationError) {
                    showGenericError(vm)
                }
                return Unit
            }
            // Case 16 brings the bounds of the node in firstArg into view. If the bounds are known
            // and not fully visible in the responder, it queues a ViewRequest holding a
            // cancellable waiter, starts the responder's animation when it is idle and suspends on
            // the waiter; otherwise it returns at once.
            16 -> {
                val requester = scope as ViewportRequester
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val responder = requester.responder
                    val boundsQuery = BoundsQuery(requester, firstArg as NodeCoordinator, secondArg as BoundsSource)
                    label = 1
                    val rect = boundsQuery.invoke() as Rect?
                    var outcome: Any?
                    if (rect != null && !ScrollResponder.isFullyVisible(responder, rect, 0L, 0L, 3)) {
                        // The waiter wraps this body's intercepted continuation and is stored
                        // inside the request, so the body resumes through it.
                        val waiter = CancellableResumable(1, this.intercepted())
                        waiter.initCancellability()
                        val request = ViewRequest(boundsQuery, waiter)
                        val requestQueue = responder.requestQueue
                        val requests = requestQueue.requests as RequestList
                        val requestBounds = boundsQuery.invoke() as Rect?
                        if (requestBounds == null) {
                            waiter.resumeWith(Result.success(Unit))
                        } else {
                            // RequestRemoval, built from the queue and this request, is registered
                            // as the waiter's cancellation handler.
                            waiter.onCancellation(RequestRemoval(15, requestQueue, request))
                            val indices = 0 until requests.size
                            val first = indices.first
                            var index = indices.last
                            // walk from the newest request and insert after the first one that contains this one
                            run insert@{
                                if (first <= index) {
                                    while (true) {
                                        val existingBounds =
                                            (requests.items[index] as ViewRequest).bounds.invoke() as Rect?
                                        if (existingBounds != null) {
                                            val intersection = requestBounds.intersect(existingBounds)
                                            // Equal intersection means an existing request
                                            // contains the new bounds, so the new one goes right
                                            // after it. Example: new (0,0,10,10) against existing
                                            // (0,0,100,100) intersects to (0,0,10,10), and the
                                            // request is inserted at index + 1.
                                            if (intersection == requestBounds) {
                                                requests.add(index + 1, request)
                                                return@insert
                                            }
                                            if (intersection != existingBounds) {
                                                val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                var i = requests.size - 1
                                                if (i <= index) {
                                                    while (true) {
                                                        (requests.items[index] as ViewRequest).continuation.cancel(cause)
                                                        if (i == index) {
                                                            break
                                                        }
                                                        i++
                                                    }
                                                }
                                            }
                                        }
                                        if (index == first) {
                                            break
                                        }
                                        index--
                                    }
                                }
                                // Reached when no queued request contains the new bounds,
                                // including an empty queue: the request goes to the front.
                                requests.add(0, request)
                            }
                            if (!responder.isAnimating) {
                                responder.startAnimation(0L)
                            }
                        }
                        // A result from the waiter that is not COROUTINE_SUSPENDED is reported as
                        // Unit.
                        outcome = waiter.getResult()
                        if (outcome !== COROUTINE_SUSPENDED) {
                            outcome = Unit
                        }
                    } else {
                        outcome = Unit
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Case 17 loads all items through the source's loader (label 1), starts the source's
            // job, then emits each IndexedValue to the receiver in firstArg (label 2 per item),
            // keeping the iterator in scope across each emit.
            17 -> {
                val source = secondArg as IndexedSource
                val suspended = COROUTINE_SUSPENDED
                val iterator: Iterator<*>
                val collector: FlowReceiver
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        // Label 2 resumes after an emit that suspended, continuing with the saved
                        // iterator and receiver.
                        iterator = scope as Iterator<*>
                        collector = firstArg as FlowReceiver
                        result.getOrThrow()
                    } else {
                        // Label 1 resumes after loadAll; the job is started only once the items
                        // are in hand, before the first emit.
                        collector = firstArg as FlowReceiver
                        val loaded = result.getOrThrow()
                        val items = loaded as List<*>
                        (source.job as Startable).start()
                        iterator = items.iterator()
                    }
                } else {
                    result.getOrThrow()
                    collector = firstArg as FlowReceiver
                    val loader = source.loader as ListLoader
                    firstArg = collector
                    label = 1
                    val loaded = loader.loadAll(this)
                    if (loaded === suspended) {
                        return suspended
                    }
                    val items = loaded as List<*>
                    (source.job as Startable).start()
                    iterator = items.iterator()
                }
                // The loop goes on while emit finishes without suspending; a suspended emit
                // returns COROUTINE_SUSPENDED, and the resume at label 2 re-enters this loop with
                // the next item.
                do {
                    if (!iterator.hasNext()) {
                        return Unit
                    }
                    val value = iterator.next() as IndexedValue<*>
                    firstArg = collector
                    scope = iterator
                    label = 2
                } while (collector.emit(value, this) !== suspended)
                return suspended
            }
            18 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The dispose action is registered on the hook before the block runs, so it is
                    // in place even if the block suspends or throws.
                    val context = scope as ProducerContext
                    (firstArg as LifecycleHook).onDispose(DisposeAction(context, 13))
                    val block = secondArg as SuspendLambda
                    label = 1
                    if ((block as Function2<Any?, Any?, Any?>).invoke(context, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Case 19 turns the producer in secondArg into a channel inside the TaskScope from
            // scope and emits everything from that channel to the receiver in firstArg.
            19 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val taskScope = scope as TaskScope
                    val collector = firstArg as FlowReceiver
                    val channel = (secondArg as ChannelProducer).produceIn(taskScope)
                    label = 1
                    if (emitChannel(collector, channel, true, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Case 20 invokes the flow's transform with the receiver from firstArg and the value
            // in secondArg.
            20 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val transform = (scope as TransformingFlow).transform
                    val collector = firstArg as FlowReceiver
                    label = 1
                    if ((transform as Function3<Any?, Any?, Any?, Any?>).invoke(collector, secondArg, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Case 21 sends secondArg to the target and reports the outcome instead of throwing:
            // SendOutcome wraps Unit on success or ClosedOutcome with the exception on failure. A
            // failure delivered on resume at label 1 is caught the same way as one thrown by send.
            21 -> {
                val suspended = COROUTINE_SUSPENDED
                var failure: Throwable? = null
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    result.getOrThrow()
                    val target = firstArg as SendTarget
                    try {
                        label = 1
                        if (target.send(secondArg, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                val outcome: Any = if (failure == null) Unit else ClosedOutcome(failure)
                return SendOutcome(outcome)
            }
            // Case 22 recomputes the amount only when isSameOrder says the orders in scope and
            // firstArg differ, using the current basket subtotal with orZero applied; each normal
            // exit clears loading.
            22 -> {
                val vm = secondArg as BasketViewModel
                val uiState = vm.uiState
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    if (!isSameOrder(scope as Order?, firstArg as Order?)) {
                        val order = (uiState.value as BasketUiState).order
                        val amount = orZero(order?.subtotal)
                        val updater = vm.amountUpdater
                        label = 1
                        if (updater.updateAmount(amount, false, this) === suspended) {
                            return suspended
                        }
                    }
                }
                uiState.update((uiState.value as BasketUiState).withLoading(false))
                return Unit
            }
            23 -> return handleOrderUpdate(result)
            // Case 24 syncs the token only when the previous result in scope is a success whose
            // data is true; any other result ends the body. The data is cast to Boolean, so a
            // success carrying anything else throws.
            24 -> {
                val previous = scope as ApiResult<*>?
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    if (previous !is ApiSuccess<*> || !(previous.data as Boolean)) {
                        return Unit
                    }
                    val useCase = ((firstArg as TokenSync).syncUseCaseLazy as Lazy<*>).value as SyncUseCase
                    val token = secondArg as String
                    // scope is cleared before suspending since label 1 reads nothing from it.
                    scope = null
                    label = 1
                    if (useCase.execute(token, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            25 -> return refreshLoginState(result)
            // Case 26 launches the request with the launcher in scope for the activity in
            // firstArg; a LaunchAbortedException is swallowed both when launch throws it and when
            // it arrives on resume, and the body returns Unit either way.
            26 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        result.getOrThrow()
                    } catch (ignored: LaunchAbortedException) {
                        // an aborted launch is ignored
                    }
                } else {
                    result.getOrThrow()
                    try {
                        val launcher = scope as ActivityLauncher
                        val activity = firstArg as AppCompatActivity
                        val request = secondArg as LaunchRequest
                        label = 1
                        if (launcher.launch(activity, request, this) === suspended) {
                            return suspended
                        }
                    } catch (ignored: LaunchAbortedException) {
                        // an aborted launch is ignored
                    }
                }
                return Unit
            }
            // Case 27 runs a QueryTask in a DEFERRED transaction on the connection from scope and
            // returns the transaction's value directly, or its resumed value at label 1, so this
            // body yields the query result instead of Unit.
            27 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    return result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val connection = scope as DbConnection
                    val task = QueryTask(firstArg as QueryRunner, secondArg as QueryArgs, null, 0)
                    label = 1
                    return connection.runTransaction(TransactionMode.DEFERRED, task, this)
                }
            }
            28 -> return collectDataStore(result)
            else -> {
                // Default case (index 29) queues an UpdateMessage with the update block, a new
                // deferred, the last known state and the caller's coroutine context, launches a
                // queue consumer when nothing was pending, and returns whatever the deferred
                // yields.
                val service = firstArg as RestaurantService
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    return result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val taskScope = scope as TaskScope
                    val deferred = newDeferred()
                    val current = service.inMemoryState.current()
                    // A current DataState is passed on as a StaleState with the same version; any
                    // other state is passed as it is.
                    val lastKnown = if (current is DataState) StaleState(current.version) else current
                    val message = UpdateMessage(
                        secondArg as Function2<*, *, *>,
                        deferred,
                        lastKnown,
                        taskScope.coroutineContext,
                    )
                    val queue = service.messageQueue
                    // trySend does not suspend; a closed channel throws its cause or a
                    // ClosedSendException, and any other failed send throws IllegalStateException.
                    val sent = queue.channel.trySend(message)
                    if (sent is ClosedOutcome) {
                        throw sent.cause ?: ClosedSendException("Channel was closed normally")
                    }
                    if (sent is FailedOutcome) {
                        throw IllegalStateException("Check failed.")
                    }
                    // Only the send that moves the pending counter from 0 launches a
                    // QueueConsumer; sends made while the counter is above 0 only raise it.
                    if ((queue.pendingCounter.count as AtomicInteger).getAndIncrement() == 0) {
                        queue.scope.launch(block = QueueConsumer(queue, null, 6) as suspend CoroutineScope.() -> Unit)
                    }
                    label = 1
                    // Suspends on the deferred; its value becomes the result of invokeSuspend here
                    // or, after a suspension, at the label-1 return.
                    return deferred.await(this)
                }
            }
        }
    }
}
