/*
 * Runs many unrelated suspend bodies from one coroutine class: caseIndex picks the body, and
 * invokeSuspend switches to it on every start and resume. Each body is a state machine in which
 * label records the suspension point and capturedA and capturedB carry its inputs. Some bodies
 * also reuse capturedA to keep a value across a suspension. invoke calls create to make a fresh
 * instance bound to the caller's continuation, then starts that instance with a Unit result. Every
 * resume re-enters the same body at the branch that label selects. The bodies collect flows into
 * callbacks, drive sign-in, sign-up, name update and account deletion, refresh service areas,
 * update stored session data, drain a channel with a worker, and bind compose, animation and web
 * view state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.Window
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Recomposer
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseFragment
import com.bellavia.ordering.ui.fragment.developer.components.toolbar.ToolbarFragment
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import com.bellavia.ordering.ui.fragment.orderhistory.viewall.ViewAllOrdersFragment
import com.bellavia.ordering.ui.fragment.personal.country.UpdateCountryFragment
import com.bellavia.ordering.ui.fragment.personal.name.UpdateNameFragment
import com.bellavia.ordering.ui.fragment.personal.password.UpdatePasswordFragment
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo
import com.bellavia.ordering.ui.fragment.wallet.WalletFragment
import com.fullstory.FS
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharedFlow as SharedDataFlow
import kotlinx.coroutines.flow.Flow as DataFlow
import androidx.compose.animation.core.AnimationSpec as AnimationSpecs

/**
 * Suspend lambda whose body is selected by [caseIndex]; [capturedA] and [capturedB] hold the captured values.
 */
class MultiBodySuspendLambda(
    val caseIndex: Int,
    var capturedA: Any?,
    val capturedB: Any?,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running body: 0 means the body has not started, and each body sets it
     * just before a suspending call so the next invokeSuspend lands in the branch after that call.
     * A value that the active body has no branch for throws IllegalStateException.
     */
    var label = 0

    /**
     * Builds a case 7 instance: channel goes into capturedA and block into capturedB, matching how
     * body 7 casts them to WorkChannel and Function2.
     */
    constructor(channel: WorkChannel, block: Function2<*, *, *>, completion: Continuation<*>?) :
        this(7, channel, block, completion)

    /**
     * The flow becomes capturedA and the fragment capturedB, which is the order the
     * flow-to-fragment bodies (for example 11, 18, 19, 21, 24 and 26) cast them in; the caller
     * supplies the case index.
     */
    constructor(flow: DataFlow<Any?>, completion: Continuation<*>?, fragment: BaseFragment, caseIndex: Int) :
        this(caseIndex, flow, fragment, completion)

    /**
     * capturedA starts null, as bodies 5, 6, 17 and 23 expect; they only write it to hold a value
     * across a suspension.
     */
    constructor(capturedB: Any?, completion: Continuation<*>?, caseIndex: Int) :
        this(caseIndex, null, capturedB, completion)

    /**
     * Copies caseIndex and the captures into a new instance tied to completion, so each started
     * coroutine has its own label starting at 0. value is ignored except in cases 14 and 16. Any
     * index outside 0..28 becomes 29, which invokeSuspend routes to its else body.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (caseIndex) {
        28 -> MultiBodySuspendLambda(
            caseIndex = 28,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        27 -> MultiBodySuspendLambda(
            caseIndex = 27,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        26 -> MultiBodySuspendLambda(
            caseIndex = 26,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        25 -> MultiBodySuspendLambda(
            caseIndex = 25,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        24 -> MultiBodySuspendLambda(
            caseIndex = 24,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        // Case 23 starts with capturedA null because its body only uses that field to keep the
        // view model across the sign-in call.
        23 -> MultiBodySuspendLambda(
            caseIndex = 23,
            capturedA = null,
            capturedB = capturedB,
            completion = completion,
        )
        22 -> MultiBodySuspendLambda(
            caseIndex = 22,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        21 -> MultiBodySuspendLambda(
            caseIndex = 21,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        20 -> MultiBodySuspendLambda(
            caseIndex = 20,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        19 -> MultiBodySuspendLambda(
            caseIndex = 19,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        18 -> MultiBodySuspendLambda(
            caseIndex = 18,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        // Case 17 also starts with capturedA null; the body fills it with the view model before
        // the sign-out call.
        17 -> MultiBodySuspendLambda(
            caseIndex = 17,
            capturedA = null,
            capturedB = capturedB,
            completion = completion,
        )
        // Case 16 takes the value passed to create as the element it will emit. For example,
        // create(42, k) yields an instance whose capturedA is 42.
        16 -> {
            val lambda = MultiBodySuspendLambda(16, null, capturedB, completion)
            // Set after construction so that the value given to create, not this instance's
            // capturedA, is the one emitted.
            lambda.capturedA = value
            lambda
        }
        15 -> MultiBodySuspendLambda(
            caseIndex = 15,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        // Case 14 takes the value passed to create as a (serviceAreaId, isPickup) pair, which the
        // body reads from capturedA.
        14 -> {
            val lambda = MultiBodySuspendLambda(14, null, capturedB, completion)
            lambda.capturedA = value
            lambda
        }
        13 -> MultiBodySuspendLambda(
            caseIndex = 13,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        12 -> MultiBodySuspendLambda(
            caseIndex = 12,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        11 -> MultiBodySuspendLambda(
            caseIndex = 11,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        10 -> MultiBodySuspendLambda(
            caseIndex = 10,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        9 -> MultiBodySuspendLambda(
            caseIndex = 9,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        8 -> MultiBodySuspendLambda(
            caseIndex = 8,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        7 -> MultiBodySuspendLambda(
            caseIndex = 7,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        // Case 6 starts with capturedA null; the worker loop stores the handler there while
        // waiting on receive.
        6 -> MultiBodySuspendLambda(
            caseIndex = 6,
            capturedA = null,
            capturedB = capturedB,
            completion = completion,
        )
        // Case 5 starts with capturedA null; the body stores the view model there while the
        // create-account call is pending.
        5 -> MultiBodySuspendLambda(
            caseIndex = 5,
            capturedA = null,
            capturedB = capturedB,
            completion = completion,
        )
        4 -> MultiBodySuspendLambda(
            caseIndex = 4,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        3 -> MultiBodySuspendLambda(
            caseIndex = 3,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        2 -> MultiBodySuspendLambda(
            caseIndex = 2,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        1 -> MultiBodySuspendLambda(
            caseIndex = 1,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        0 -> MultiBodySuspendLambda(
            caseIndex = 0,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
        else -> MultiBodySuspendLambda(
            caseIndex = 29,
            capturedA = capturedA,
            capturedB = capturedB,
            completion = completion,
        )
    }

    /**
     * p2 is the completion continuation. A fresh instance from create runs the body, so this
     * instance keeps label 0 and can be invoked again. It is started with Result.success(Unit) so
     * the label 0 throwOnFailure passes. The return value is either COROUTINE_SUSPENDED or the
     * body's final value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val c = create(p1, p2 as Continuation<*>)
        return (c as MultiBodySuspendLambda).invokeSuspend(Result.success<Any?>(Unit))
    }

    /**
     * Called both for the first run and for every resume; result carries the value or failure of
     * the suspending call that label points at.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (caseIndex) {
            // Body 28 lives in runRecomposerComposition.
            28 -> runRecomposerComposition(result)
            // Body 27 lives in collectWebViewFlow.
            27 -> collectWebViewFlow(result)
            26 -> {
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // Collects the captured flow with a callback bound to the WalletFragment,
                        // passing this so that completion resumes here with label 1.
                        val hazard = FlowUseCase.collectLatest(
                            capturedA as DataFlow<Any?>,
                            FragmentFlowLambda(null, capturedB as WalletFragment, 2),
                            this,
                        )
                        // Returning the marker hands suspension up to the caller; because label is
                        // already 1, the eventual resume goes straight to the branch below.
                        if (hazard === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                    // Resumed after collection has ended; throwOnFailure rethrows any failure it
                    // ended with.
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            25 -> {
                // These are read again on every resume, because locals do not survive a return
                // with COROUTINE_SUSPENDED.
                val viewModel = capturedB as OrderHistoryViewModel
                val favoriteIds = viewModel.favoriteIds
                val favoritesUseCase = viewModel.favoritesUseCase
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // The card type chooses one of two collections, and each sets its own
                        // label (1 or 2) so the resume is handled in the shared branch below.
                        if (capturedA as OrderHistoryCardType == OrderHistoryCardType.FAVORITE) {
                            label = 1
                            // Favorites branch: the favorites flow and favoriteIds go through
                            // CombinedFlow with FavoritesMapLambda, and each combined value goes
                            // to FavoritesCollectLambda.
                            val favorites = favoritesUseCase.observe(Unit)
                            val mapper = FavoritesMapLambda(viewModel, null, 1)
                            val hazard = FlowUseCase.collectLatest(
                                CombinedFlow(favorites, favoriteIds, mapper, 0),
                                FavoritesCollectLambda(viewModel, null),
                                this,
                            )
                            if (hazard === coroutine_SUSPENDED) return coroutine_SUSPENDED
                        } else {
                            label = 2
                            // Recent-orders branch: recent orders, the favorites flow passed
                            // through FlowMapper twice (with 20, then 23), and favoriteIds are
                            // combined by CombineLambda before collection.
                            val recentOrders = viewModel.recentOrdersUseCase.observe(Unit)
                            val favorites = favoritesUseCase.observe(Unit)
                            // A shared mutable box that starts true; the collector gets the box
                            // itself, so any change it makes lasts across later emissions.
                            val isFirstEmission = Ref.BooleanRef()
                            isFirstEmission.element = true
                            val mappedFavorites = FlowMapper(favorites, 20)
                            val hazard = FlowUseCase.collectLatest(
                                FlowUseCase.combine(
                                    recentOrders,
                                    FlowMapper(mappedFavorites, 23),
                                    favoriteIds,
                                    CombineLambda(4, 1, null),
                                ),
                                RecentOrdersCollectLambda(isFirstEmission, viewModel, null),
                                this,
                            )
                            if (hazard === coroutine_SUSPENDED) return coroutine_SUSPENDED
                        }
                    }
                    // Both collections end the same way, so labels 1 and 2 share one resume
                    // branch.
                    1, 2 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            24 -> {
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        val hazard = FlowUseCase.collectLatest(
                            capturedA as DataFlow<Any?>,
                            FragmentFlowLambda(null, capturedB as ViewAllOrdersFragment, 1),
                            this,
                        )
                        if (hazard === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            23 -> {
                val viewModel = capturedB as SignInViewModel
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                val handled: Any?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val state = viewModel.uiState
                        // An empty password ends the body before any request: for example,
                        // password "" has length 0, so the status becomes EmptyPasswordStatus and
                        // Unit is returned with label still 0.
                        if ((state.current() as SignInState).password.length == 0) {
                            state.update((state.current() as SignInState).withStatus(EmptyPasswordStatus.instance))
                            return Unit
                        }
                        // Two successive state updates: the first sets LoadingStatus, and the
                        // second applies copyDefault to the result of the first.
                        state.update((state.current() as SignInState).withStatus(LoadingStatus.instance))
                        state.update(SignInState.copyDefault(state.current() as SignInState, null, true, null, null, 16319))
                        val signInUseCase = viewModel.signInUseCase
                        val email = (state.current() as SignInState).email
                        val password = (state.current() as SignInState).password
                        val phoneNumber = (state.current() as SignInState).phoneNumber
                        // The view model is kept in capturedA across the sign-in call, so the
                        // label 1 branch can recover it as target.
                        capturedA = viewModel
                        label = 1
                        val signInOutcome = signInUseCase.execute(SignInRequest(email, phoneNumber, password), this)
                        if (signInOutcome === coroutine_SUSPENDED) return coroutine_SUSPENDED
                        // Cleared once the call returned without suspending, so the field no
                        // longer holds the view model.
                        capturedA = null
                        label = 2
                        // The raw sign-in result goes through the view model's resultHandler;
                        // label 2 makes a suspended handle resume in the branch that just reads
                        // its value.
                        handled = viewModel.resultHandler.handle(signInOutcome as ApiResult<*>, viewModel, this)
                        if (handled === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                    // Resumed after sign-in suspended: result holds the ApiResult that sign-in
                    // produced.
                    1 -> {
                        val target = capturedA as SignInViewModel
                        result.throwOnFailure()
                        capturedA = null
                        label = 2
                        handled = target.resultHandler.handle(result.getOrThrow() as ApiResult<*>, viewModel, this)
                        if (handled === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                    // Resumed after resultHandler.handle suspended; its value is the ApiResult
                    // that is inspected below.
                    2 -> {
                        result.throwOnFailure()
                        handled = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The same outcome checks run on all three paths into this point.
                val outcome = handled as ApiResult<*>
                // On success, the email, password and phone number from the current state are
                // wrapped in AccountVerificationInfo. Navigation then goes to account verification
                // with the checkout, rewards and redirect values from the state.
                if (outcome is ApiSuccess<*>) {
                    val navigation = viewModel.navigation()
                    val state = viewModel.uiState
                    val info = AccountVerificationInfo(
                        (state.current() as SignInState).email,
                        (state.current() as SignInState).password,
                        (state.current() as SignInState).phoneNumber,
                        null, null, false, false, false, false, false, 2040,
                    )
                    val fromCheckout = (state.current() as SignInState).fromCheckout
                    val fromRewards = (state.current() as SignInState).fromRewards
                    navigation.navigate(
                        VerificationRoutes.accountVerification(
                            info,
                            fromCheckout,
                            (state.current() as SignInState).redirectRoute,
                            fromRewards,
                            (state.current() as SignInState).redirectArgs,
                            2,
                        ),
                    )
                }
                // HandledError failures are skipped entirely; every other failure first leaves the
                // loading state and then picks one of three reactions.
                if (outcome is Failure) {
                    val error = outcome.error
                    if (error !is HandledError) {
                        val state = viewModel.uiState
                        state.update(SignInState.copyDefault(state.current() as SignInState, null, false, null, null, 16319))
                        // Wrong credentials show an inline InvalidCredentialsStatus instead of a
                        // dialog.
                        if (error is ApiError && error.code == ApiErrorCode.INVALID_CREDENTIALS) {
                            state.update((state.current() as SignInState).withStatus(InvalidCredentialsStatus.instance))
                        } else if (ErrorChecks.requiresVerification(error)) {
                            viewModel.navigation().popBackStack()
                            viewModel.navigation().navigate(
                                VerificationRoutes.accountVerification(
                                    AccountVerificationInfo(
                                        (state.current() as SignInState).email,
                                        (state.current() as SignInState).password,
                                        (state.current() as SignInState).phoneNumber,
                                        null, null, false, false, false, false,
                                        (state.current() as SignInState).rememberDevice,
                                        1016,
                                    ),
                                    false, null, false, null, 62,
                                ),
                            )
                        } else {
                            // Any other unhandled failure falls back to the generic error.
                            viewModel.showGenericError(false)
                        }
                    }
                }
                Unit
            }
            22 -> {
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // The flow comes from the captured use case's observe(Unit) and is
                        // delivered to a CaptureLambda bound to the ScreenHost.
                        val flow = (capturedA as ObservingUseCase).observe(Unit)
                        val host = capturedB as ScreenHost
                        val collector = CaptureLambda(null, host, 29)
                        label = 1
                        val hazard = FlowUseCase.collectLatest(flow, collector, this)
                        if (hazard === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            21 -> {
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        val hazard = FlowUseCase.collectLatest(
                            capturedA as DataFlow<Any?>,
                            CaptureLambda(null, capturedB as UpdatePasswordFragment, 25),
                            this,
                        )
                        if (hazard === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            20 -> {
                // The view model comes from capturedA here, unlike the other view model bodies,
                // which take it from capturedB.
                val viewModel = capturedA as UpdateNameViewModel
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                val updated: Any? = when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // LoadingAction(16) is dispatched before the request; the matching
                        // LoadingAction(17) further down runs whether the update succeeded or
                        // failed.
                        viewModel.actions.dispatch(LoadingAction(16))
                        val updateNameUseCase = viewModel.updateNameUseCase
                        val profile = capturedB as Profile
                        // Null name parts become empty strings: a profile with firstName null and
                        // lastName "Doe" sends ("", "Doe").
                        val request = UpdateNameRequest(profile.firstName ?: "", profile.lastName ?: "")
                        label = 1
                        val hazard = updateNameUseCase.execute(request, this)
                        if (hazard === coroutine_SUSPENDED) return coroutine_SUSPENDED
                        // When the call finished without suspending, its return value is the
                        // result itself.
                        hazard
                    }
                    1 -> {
                        result.throwOnFailure()
                        // Resumed after the update suspended; getOrThrow yields the ApiResult it
                        // delivered.
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val outcome = updated as ApiResult<*>
                // On success the screen is popped; on an unhandled failure the generic error is
                // shown; HandledError failures get neither.
                if (outcome is ApiSuccess<*>) {
                    viewModel.navigation().popBackStack()
                }
                if (outcome is Failure && outcome.error !is HandledError) {
                    viewModel.showGenericError(false)
                }
                // Reached on both success and failure outcomes, but not when the update call
                // throws.
                viewModel.actions.dispatch(LoadingAction(17))
                Unit
            }
            19 -> {
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        val hazard = FlowUseCase.collectLatest(
                            capturedA as DataFlow<Any?>,
                            CaptureLambda(null, capturedB as UpdateNameFragment, 24),
                            this,
                        )
                        if (hazard === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            18 -> {
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        val hazard = FlowUseCase.collectLatest(
                            capturedA as DataFlow<Any?>,
                            CaptureLambda(null, capturedB as UpdateCountryFragment, 22),
                            this,
                        )
                        if (hazard === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            17 -> {
                var viewModel = capturedB as BirthdayViewModel
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                val signOutOutcome: Any?
                if (label == 2) {
                    viewModel = capturedA as BirthdayViewModel
                    result.throwOnFailure()
                    signOutOutcome = result.getOrThrow()
                } else {
                    // Labels 0 and 1 cover the delete-account call: 0 starts it and 1 resumes
                    // after it suspended.
                    val deleteOutcome: Any? = when (label) {
                        0 -> {
                            result.throwOnFailure()
                            val deleteAccountUseCase = viewModel.deleteAccountUseCase
                            label = 1
                            val hazard = deleteAccountUseCase.execute(Unit, this)
                            if (hazard === coroutine_SUSPENDED) return coroutine_SUSPENDED
                            hazard
                        }
                        1 -> {
                            result.throwOnFailure()
                            result.getOrThrow()
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    val deleteResult = deleteOutcome as ApiResult<*>
                    // A failed deletion ends the body quietly without signing out. A result that
                    // is neither ApiSuccess nor Failure throws NoWhenBranchMatchedException.
                    if (deleteResult !is ApiSuccess<*>) {
                        if (deleteResult !is Failure) {
                            throw NoWhenBranchMatchedException()
                        }
                        return Unit
                    }
                    val signOutUseCase = viewModel.signOutUseCase
                    // The view model is kept in capturedA so the label 2 branch above can recover
                    // it after sign-out suspends.
                    capturedA = viewModel
                    label = 2
                    // Sign-out runs only after a successful deletion, with the AUTOMATIC trigger.
                    signOutOutcome = signOutUseCase.execute(SignOutTrigger.AUTOMATIC, this)
                    if (signOutOutcome === coroutine_SUSPENDED) return coroutine_SUSPENDED
                }
                val outcome = signOutOutcome as ApiResult<*>
                // After a successful sign-out the state is reset, the time is saved, and the
                // invalid-birthday dialog is shown with legal links chosen by the current region
                // code.
                if (outcome is ApiSuccess<*>) {
                    val state = viewModel.uiState
                    state.update(BirthdayState.copyDefault(state.current() as BirthdayState, null, false, null, null, false, 29))
                    val currentTimeMillis = System.currentTimeMillis()
                    // The current time is saved under the same key that the sign-up body writes in
                    // its under-age branch.
                    viewModel.timestampStore.putLong(currentTimeMillis, "under_age_account_creation_time_stamp")
                    val legalUrls = LegalLinks.forRegion((viewModel.uiState.current() as BirthdayState).region.code())
                    val dialogs = viewModel.dialogs
                    val holder = StringResourceHolder(
                        com.bellavia.ordering.R.string.sign_up_invalid_birthday_dialog_title,
                        null, null, 30,
                    )
                    val holder1 = StringResourceHolder(
                        com.bellavia.ordering.R.string.update_invalid_birthday_dialog_message,
                        null, null, 30,
                    )
                    val holder2 = StringResourceHolder(
                        com.bellavia.ordering.R.string.sign_up_invalid_birthday_dialog_disclaimer_merssage,
                        null, null, 30,
                    )
                    // Each link key in the dialog text maps to a LinkClickLambda over the region's
                    // legal URLs. The keys are "privacy", "rewards_terms" and "terms", each with a
                    // different selector.
                    val links = arrayOf(
                        Pair("privacy", LinkClickLambda(viewModel, legalUrls, 4)),
                        Pair("rewards_terms", LinkClickLambda(viewModel, legalUrls, 5)),
                        Pair("terms", LinkClickLambda(viewModel, legalUrls, 0)),
                    )
                    // The dialog has a title, message, disclaimer, link map and action text, and
                    // ViewModelAction(viewModel, 21) is attached; the remaining arguments are
                    // passed as given.
                    dialogs.show(
                        DialogState(
                            null, holder, null, holder1, holder2, MapBuilders.mapOfPairs(*links), null,
                            StringResourceHolder(
                                com.bellavia.ordering.R.string.update_invalid_birthday_dialog_action,
                                null, null, 30,
                            ),
                            null, null, null, false, ViewModelAction(viewModel, 21), null, 0, 515909,
                        ),
                    )
                } else if (outcome !is Failure) {
                    // A failed sign-out does nothing; only a result that is neither success nor
                    // failure throws.
                    throw NoWhenBranchMatchedException()
                }
                Unit
            }
            16 -> {
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // Emits the value that create stored in capturedA into the captured
                        // FlowEmitter; a suspended emit resumes in label 1.
                        val gonzo = (capturedB as FlowEmitter).emit(capturedA, this)
                        if (gonzo === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            15 -> {
                val bodyFunction = capturedB as Function0<*>
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                when (label) {
                    // At label 0 a failed start is rethrown before the try block, so bodyFunction
                    // does not run. At label 1 the check is deferred into the try, so a failed
                    // load still runs bodyFunction before rethrowing.
                    0 -> result.throwOnFailure()
                    1 -> Unit
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // bodyFunction runs once the body completes or fails, but not while suspended
                try {
                    val keys = (
                        if (label == 0) {
                            label = 1
                            // load is the only suspension point: label 1 is set first, so a resume
                            // skips straight to reading its result.
                            val f = (capturedA as KeySetSource).load(this)
                            if (f === coroutine_SUSPENDED) return coroutine_SUSPENDED
                            f
                        } else {
                            result.throwOnFailure()
                            result.getOrThrow()
                        }
                        ) as Set<*>
                } catch (t: Throwable) {
                    bodyFunction()
                    throw t
                }
                bodyFunction()
                Unit
            }
            14 -> {
                val viewModel = capturedB as ServiceAreaViewModel
                val store = viewModel.store
                // The pair given to create holds (serviceAreaId as Int?, isPickup as Boolean); it
                // must be non-null, or the !! below throws.
                val newServiceArea = capturedA as Pair<*, *>?
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val serviceAreaId = newServiceArea!!.first as Int?
                        val isPickup = newServiceArea.second as Boolean

                        // Three store actions are dispatched in order: the selected area id, the
                        // pickup toggle, then IndexedAction(25).
                        store.dispatch(SelectionAction(1, serviceAreaId))
                        store.dispatch(ToggleAction(isPickup, 0))
                        store.dispatch(IndexedAction(25))

                        // Any running refresh job is cancelled and awaited before a new one
                        // starts. When refreshJob is null the body falls straight through to the
                        // launch.
                        val job = viewModel.refreshJob
                        if (job != null) {
                            // The pair is no longer needed once the actions are sent, so it is
                            // dropped before suspending.
                            capturedA = null
                            label = 1
                            if (JobSupport.cancelAndJoin(job, this) === coroutine_SUSPENDED) return coroutine_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The new job is stored in refreshJob, so the next run of this body cancels it
                // before launching its own.
                viewModel.refreshJob = CoroutineLaunchers.launchDefault(
                    viewModel.viewModelScope,
                    null,
                    null,
                    RefreshLambda(viewModel, null),
                    3,
                )
                Unit
            }
            13 -> {
                val viewModel = capturedA as ServiceAreaViewModel
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Every emission of the service-area flow goes to a ServiceAreaCollector
                        // that holds the view model and the list from capturedB.
                        val flow = viewModel.serviceAreaUseCase.observe(Unit)
                        val collector = ServiceAreaCollector(20, viewModel, capturedB as List<*>)
                        label = 1
                        val gonzo = flow.collect(collector, this)
                        if (gonzo === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            12 -> {
                // The body is TopLevelHomeResultCallback's refreshIfRequired, run on this
                // continuation: label 1 resumes here after it has suspended.
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // capturedB supplies the fragment and capturedA the ActivityResult passed
                        // to refreshIfRequired.
                        val callback = TopLevelHomeResultCallback(capturedB as TopLevelHomeFragment, 11)
                        val hazard = suspend { callback.refreshIfRequired(capturedA as ActivityResult) }
                            .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
                        // If refreshIfRequired suspends, this instance is the continuation that
                        // receives its result, and it resumes at label 1.
                        if (hazard === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            11 -> {
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        val hazard = FlowUseCase.collectLatest(
                            capturedA as DataFlow<Any?>,
                            CaptureLambda(null, capturedB as ToolbarFragment, 16),
                            this,
                        )
                        if (hazard === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            10 -> {
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // The gate is awaited first. If await returns without suspending, the code
                        // falls through and starts the task on the same pass.
                        if ((capturedA as StartupGate).await(this) === coroutine_SUSPENDED) {
                            return coroutine_SUSPENDED
                        }
                        val delegate = capturedB as StartupTask
                        // Label 2 marks the start call; a suspended start resumes in the branch
                        // that only checks for failure.
                        label = 2
                        if (delegate.start(this) === coroutine_SUSPENDED) {
                            return coroutine_SUSPENDED
                        }
                    }
                    // Resumed after the gate suspended: the task is started exactly as on the
                    // direct path above.
                    1 -> {
                        result.throwOnFailure()
                        val delegate = capturedB as StartupTask
                        label = 2
                        if (delegate.start(this) === coroutine_SUSPENDED) {
                            return coroutine_SUSPENDED
                        }
                    }
                    2 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            9 -> {
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // The captured ObservableFlow is collected into a WindowLambda bound to
                        // the captured Window.
                        val hazard = FlowUseCase.collectLatest(
                            capturedA as ObservableFlow,
                            WindowLambda(capturedB as Window, null, 7),
                            this,
                        )
                        if (hazard === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            8 -> {
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val animatable = (capturedA as AnimationHolder).animatable as ValueAnimation
                        label = 1
                        // The captured holder's animatable animates to 0f using the spec from
                        // capturedB, and resumes at label 1 if the animation suspends.
                        if (ValueAnimation.animateToDefault(
                                animatable,
                                0f,
                                capturedB as AnimationSpecs<Float>,
                                this,
                                12,
                            ) === coroutine_SUSPENDED
                        ) {
                            return coroutine_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            7 -> {
                val channel = capturedA as WorkChannel
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                // Failures from the block, and from closing the channel, are collected here rather
                // than thrown, so the channel is always either closed or cancelled.
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        try {
                            val block = ChannelBlockLambda(channel, capturedB as Function2<*, *, *>, null)
                            label = 1
                            // The captured block runs through ChannelBlockLambda inside runScoped;
                            // a throw before it suspends is recorded as failure.
                            if (ScopeBuilders.runScoped(block, this) === coroutine_SUSPENDED) {
                                return coroutine_SUSPENDED
                            }
                        } catch (t: Throwable) {
                            failure = t
                        }
                    }
                    1 -> {
                        try {
                            // Resumed after the scoped block suspended; its failure is recorded
                            // instead of propagating.
                            result.throwOnFailure()
                        } catch (t: Throwable) {
                            failure = t
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The channel is closed normally only when the block succeeded; a failing close is
                // also recorded.
                if (failure == null) {
                    try {
                        channel.close(null)
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                if (failure != null) {
                    // Any recorded failure cancels the channel with it, and the body then returns
                    // Unit instead of rethrowing.
                    channel.cancelWith(failure, false)
                }
                Unit
            }
            6 -> {
                val worker = capturedB as ChannelWorker
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // The body expects at least one pending element on entry; a count of 0 or
                        // less makes check throw IllegalStateException.
                        check((worker.pending.counter as AtomicInteger).get() > 0)
                    }
                    1 -> {
                        // Resumed after receive suspended: result is the received element, and the
                        // handler was kept in capturedA for this step.
                        val handler = capturedA as Function2<Any?, Continuation<Any?>, Any?>
                        result.throwOnFailure()
                        capturedA = null
                        label = 2
                        if (handler.invoke(result.getOrThrow(), this) === coroutine_SUSPENDED) {
                            return coroutine_SUSPENDED
                        }
                        // Each handled element decrements the pending count; reaching 0 ends the
                        // worker, and otherwise the loop below takes the next element.
                        if ((worker.pending.counter as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                    }
                    // Resumed after the handler suspended: that element counts as handled, so the
                    // count is decremented here as well.
                    2 -> {
                        result.throwOnFailure()
                        if ((worker.pending.counter as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Handle one received element per pending count until the count drops to zero
                do {
                    // The scope's context is checked before each receive.
                    JobSupport.ensureActive(worker.scope.coroutineContext)
                    val handler = worker.handler as Function2<Any?, Continuation<Any?>, Any?>
                    val channel = worker.channel
                    // The handler is kept in capturedA across receive, because the label 1 branch
                    // needs it after a resume.
                    capturedA = handler
                    label = 1
                    val element = channel.receive(this)
                    if (element === coroutine_SUSPENDED) {
                        return coroutine_SUSPENDED
                    }
                    capturedA = null
                    label = 2
                    if (handler.invoke(element, this) === coroutine_SUSPENDED) {
                        return coroutine_SUSPENDED
                    }
                } while ((worker.pending.counter as AtomicInteger).decrementAndGet() != 0)
                Unit
            }
            5 -> {
                val okay = com.bellavia.ordering.R.string.okay
                val viewModel = capturedB as SignUpViewModel
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                val handled: Any?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val state = viewModel.uiState
                        // Loading is switched on before the request; the end of the body switches
                        // it off again on every path that reaches it.
                        state.update((state.current() as SignUpState).withLoading(true))
                        // The request is built from current state. A null profile or optIn becomes
                        // false through Booleans.orFalse, and null sms, email or push opt-ins
                        // become false. Zip and country codes pass through InputFormatter.combine,
                        // and the password through InputFormatter.normalize.
                        val request = SignUpRequest(
                            Booleans.orFalse((state.current() as SignUpState).profile?.optIn),
                            (state.current() as SignUpState).email,
                            (state.current() as SignUpState).phone.number,
                            (state.current() as SignUpState).firstName,
                            (state.current() as SignUpState).lastName,
                            InputFormatter.normalize((state.current() as SignUpState).password),
                            (state.current() as SignUpState).birthday.formatted(),
                            (state.current() as SignUpState).smsOptIn ?: false,
                            (state.current() as SignUpState).emailOptIn ?: false,
                            (state.current() as SignUpState).pushOptIn ?: false,
                            InputFormatter.combine(
                                (state.current() as SignUpState).zipCode,
                                (state.current() as SignUpState).countryCode,
                            ),
                        )
                        val createAccountUseCase = viewModel.createAccountUseCase
                        // The view model is kept in capturedA across create-account so the label 1
                        // branch can recover it.
                        capturedA = viewModel
                        label = 1
                        val created = createAccountUseCase.execute(request, this)
                        if (created === coroutine_SUSPENDED) return coroutine_SUSPENDED
                        capturedA = null
                        label = 2
                        // The raw result goes through the resultHandler; label 2 resumes in the
                        // branch that just reads its value.
                        handled = viewModel.resultHandler.handle(created as ApiResult<*>, viewModel, this)
                        if (handled === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                    1 -> {
                        val target = capturedA as SignUpViewModel
                        result.throwOnFailure()
                        capturedA = null
                        label = 2
                        handled = target.resultHandler.handle(result.getOrThrow() as ApiResult<*>, viewModel, this)
                        if (handled === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                    2 -> {
                        result.throwOnFailure()
                        handled = result.getOrThrow()
                    }
                    // Resumed after startVerification suspended: loading is cleared and the body
                    // returns, skipping the outcome handling it already ran.
                    3 -> {
                        result.throwOnFailure()
                        val state = viewModel.uiState
                        state.update((state.current() as SignUpState).withLoading(false))
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val outcome = handled as ApiResult<*>
                if (outcome is ApiSuccess<*>) {
                    // A successful sign-up reports UserType.NEW only when the result marks a new
                    // user, then always sends SignUpCompleteDestination.
                    if ((outcome.data as SignUpResult).isNewUser) {
                        UserTypeReporting.report(viewModel, viewModel.userTypeStore, UserType.NEW)
                    }
                    viewModel.navigationEvents.send(SignUpCompleteDestination.instance)
                }
                if (outcome is Failure) {
                    val error = outcome.error
                    // Unhandled failures are checked in a fixed order: verification needed,
                    // blocked account, email in use, phone in use, under age, and otherwise a
                    // generic error. Only the first match runs.
                    if (error !is HandledError) {
                        if (ErrorChecks.requiresVerification(error)) {
                            capturedA = outcome
                            label = 3
                            // Label 3 was set above, so a suspended startVerification resumes in
                            // the label 3 branch, which clears loading itself.
                            if (SignUpViewModel.startVerification(viewModel, this) === coroutine_SUSPENDED) {
                                return coroutine_SUSPENDED
                            }
                        } else if (ErrorChecks.isAccountBlocked(error)) {
                            viewModel.showBlockedAccountDialog()
                        } else if (error is ApiError && error.code == ApiErrorCode.EMAIL_ALREADY_IN_USE) {
                            viewModel.dialogs.show(
                                DialogState(
                                    null,
                                    StringResourceHolder(com.bellavia.ordering.R.string.hmmm___, null, null, 30),
                                    null,
                                    StringResourceHolder(
                                        com.bellavia.ordering.R.string.sign_up__email_already_in_use_message,
                                        null, null, 30,
                                    ),
                                    null, null, null,
                                    StringResourceHolder(okay, null, null, 30),
                                    null, null, null, false, null, null, 0, 524149,
                                ),
                            )
                        } else if (ErrorChecks.isPhoneInUse(error)) {
                            viewModel.dialogs.show(
                                DialogState(
                                    null,
                                    StringResourceHolder(
                                        com.bellavia.ordering.R.string.sign_up_error_phone_already_in_use_dialog_title,
                                        null, null, 30,
                                    ),
                                    null,
                                    StringResourceHolder(
                                        com.bellavia.ordering.R.string.sign_up_error_phone_already_in_use_dialog_text,
                                        null, null, 30,
                                    ),
                                    null, null, null,
                                    StringResourceHolder(okay, null, null, 26),
                                    null, null, null, false, null, null, 0, 524149,
                                ),
                            )
                            // After the phone-in-use dialog, the phone is cleared from state and
                            // the user is sent back to phone entry.
                            val state = viewModel.uiState
                            state.update((state.current() as SignUpState).withoutPhone())
                            viewModel.navigationEvents.send(PhoneEntryDestination.instance)
                        } else if (ErrorChecks.isUnderAge(error)) {
                            viewModel.showUnderAgeDialog()
                            // Stores the time under the same key as the account-deletion body.
                            val currentTimeMillis = System.currentTimeMillis()
                            viewModel.timestampStore.putLong(currentTimeMillis, "under_age_account_creation_time_stamp")
                        } else {
                            viewModel.showGenericError(false)
                        }
                    }
                }
                // Reached on every outcome except a suspended verification, which clears loading
                // in its own branch.
                val state = viewModel.uiState
                state.update((state.current() as SignUpState).withLoading(false))
                Unit
            }
            4 -> {
                val source = capturedA as StateSource
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val collector = StateCollector(capturedB as StateConsumer, 28)
                        label = 1
                        // States from the source are collected into a StateCollector bound to the
                        // consumer from capturedB.
                        val hazard = source.states.collect(collector, this)
                        if (hazard === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Collection is treated as endless: if it ever returns, this throws rather than
                // returning Unit.
                throw KotlinNothingValueException()
            }
            3 -> {
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // Emits the captured Bundle into the source's bundleEvents; a suspended
                        // emit resumes in label 1.
                        if ((capturedA as BundleEventSource).bundleEvents.emit(capturedB as Bundle, this) === coroutine_SUSPENDED) {
                            return coroutine_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            2 -> {
                val sessionData = capturedB as SessionData
                val repository = capturedA as SessionRepository
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                // Only Exception is caught here, so any other Throwable from the update propagates
                // instead of entering the fallback below.
                var failure: Exception? = null
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        try {
                            val sessionDataStore = repository.sessionDataStore
                            val update = UpdateSessionLambda(repository, null, 1)
                            label = 1
                            // The stored session data is updated through UpdateSessionLambda; a
                            // failure becomes the trigger for the fallback below.
                            if (sessionDataStore.updateData(update, this) === coroutine_SUSPENDED) {
                                return coroutine_SUSPENDED
                            }
                        } catch (t: Exception) {
                            failure = t
                        }
                    }
                    1 -> {
                        try {
                            result.throwOnFailure()
                        } catch (t: Exception) {
                            failure = t
                        }
                    }
                    // Resumed after notifySubscribers suspended; failure is still null on this
                    // path, so the fallback is skipped and the body ends.
                    2 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The fallback runs only when the data update failed: it logs the message and, if
                // the session should rotate, generates a replacement.
                if (failure != null) {
                    FS.log_d("FirebaseSessions", "App foregrounded, failed to update data. Message: ${failure.message}")
                    if (repository.shouldRotateSession(sessionData)) {
                        val generateSessionData = repository.sessionGenerator.generateNewSession(sessionData.sessionDetails)
                        // The new session details replace the local copy before anything is
                        // published, so later reads see the rotated session.
                        repository.localSessionData = SessionData.copyDefault(sessionData, generateSessionData, null, null, 4)
                        val sessionFirelogPublisher = repository.sessionFirelogPublisher as SessionFirelogPublisher

                        // Logging the new session is launched in the publisher's background
                        // context and is not awaited.
                        CoroutineLaunchers.launchDefault(
                            ScopeBuilders.fromContext(sessionFirelogPublisher.backgroundContext),
                            null,
                            null,
                            LogSessionLambda(sessionFirelogPublisher, generateSessionData, null),
                            3,
                        )

                        label = 2
                        // Subscribers are told about the new session id with source FALLBACK;
                        // label 2 makes a suspended call resume in the branch above.
                        if (SessionRepository.notifySubscribers(
                                repository,
                                generateSessionData.sessionId,
                                SessionChangeSource.FALLBACK,
                                this,
                            ) === coroutine_SUSPENDED
                        ) {
                            return coroutine_SUSPENDED
                        }
                    }
                }
                Unit
            }
            1 -> {
                val owner = capturedA as StoreOwner
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val store = owner.store
                        // The entry from capturedB is wrapped in a CaptureLambda and then in
                        // StoreTransform, which is passed to the owner's store.updateData.
                        val block = CaptureLambda(capturedB as StoreEntry, null, 12)
                        label = 1
                        if (store.updateData(
                                StoreTransform(
                                    1,
                                    block,
                                    null,
                                ),
                                this,
                            ) === coroutine_SUSPENDED
                        ) {
                            return coroutine_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            0 -> {
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val request = capturedA as ScrollRequest
                        // A reversed request uses direction -1.0f and any other uses 1.0f. The
                        // direction and request.amount go through OffsetMath.scale to give the
                        // amount passed to scrollBy.
                        val direction = if (request.reversed) -1.0f else 1.0f
                        val scrollingLogic = (capturedB as ScrollableNode).scrollingLogic
                        val amount = OffsetMath.scale(direction, request.amount)
                        label = 1
                        if (scrollingLogic.scrollBy(amount, false, this) === coroutine_SUSPENDED) {
                            return coroutine_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            else -> {
                val coroutine_SUSPENDED = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Fallback body for index 29: the captured shared flow is collected into a
                        // WebViewCollector bound to the WebContentHost.
                        val flow = capturedA as SharedDataFlow<*>
                        val collector = WebViewCollector(capturedB as WebContentHost, 1)
                        label = 1
                        val gonzo = flow.collect(collector, this)
                        if (gonzo === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // As in body 4, collection is not expected to return; if it does, this throws.
                throw KotlinNothingValueException()
            }
        }
    }

    /**
     * Body 27: snapshotFlow re-runs StateReadLambda over the captured WebViewState and emits when
     * the value it reads changes. Each emission goes to a WebViewCollector bound to the WebView,
     * and the body resumes at label 1 when collection ends.
     */
    private fun collectWebViewFlow(result: Result<Any?>): Any? {
        val coroutine_SUSPENDED = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                val flow = androidx.compose.runtime.snapshotFlow(StateReadLambda(capturedA as WebViewState, 28))
                val collector = WebViewCollector(capturedB as WebView, 0)
                label = 1
                if (flow.collect(collector, this) === coroutine_SUSPENDED) {
                    return coroutine_SUSPENDED
                }
            }
            1 -> {
                result.throwOnFailure()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Body 28: runs the recomposer work through withContext, records any failure instead of
     * throwing it at once, and detaches the recomposer from the view before finishing. A recorded
     * failure is rethrown only after that detach step.
     */
    private fun runRecomposerComposition(result: Result<Any?>): Any? {
        val recomposer = capturedA as Recomposer
        val view = capturedB as View
        val coroutine_SUSPENDED = COROUTINE_SUSPENDED
        // Holds a failure from starting or resuming the withContext call so the cleanup below runs
        // first.
        var failure: Throwable? = null
        when (label) {
            0 -> {
                result.throwOnFailure()
                try {
                    label = 1
                    if (FlowUseCase.withContext(recomposer.u, androidx.compose.runtime.g(2, null), this) === coroutine_SUSPENDED) {
                        return coroutine_SUSPENDED
                    }
                } catch (t: Throwable) {
                    failure = t
                }
            }
            1 -> {
                try {
                    result.throwOnFailure()
                } catch (t: Throwable) {
                    failure = t
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Detach the recomposer from the view once it has finished, whether or not it failed
        if (CompositionContexts.find(view) === recomposer) {
            // The view's composition-context tag is cleared only while it still refers to this
            // recomposer, so a context set on the view by something else is left untouched.
            view.setTag(com.bellavia.ordering.R.id.androidx_compose_ui_view_composition_context, null)
        }
        if (failure != null) {
            // The failure is rethrown after cleanup, so callers still see it.
            throw failure
        }
        return Unit
    }
}
