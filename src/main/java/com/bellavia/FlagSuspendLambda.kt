/*
 * Implements a suspend lambda that takes a Boolean flag and writes it into one target chosen by i.
 * Targets include view model state flows, action channels, a ComposeState, or the enabled state of
 * a Context's RescheduleReceiver. The first constructor fixes i and element and gets flag later
 * from create's argument. The second constructor, used for i == 4, captures flag up front. invoke
 * always builds a fresh copy through create and runs its body once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import com.bellavia.ordering.ui.fragment.homenav.HomeNavState
import com.bellavia.AppUserType as CartOptions
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

@Suppress("UNCHECKED_CAST")
class FlagSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invokeSuspend; any value outside 0 to 11 falls to the Context branch.
     */
    val i: Int
    val element: Any
    /**
     * Set by create from the invoke argument, except for i == 4, where the constructor captures
     * it.
     */
    var flag = false

    constructor(element: Any, completion: Continuation<Any?>?, i: Int) : super(2, completion) {
        this.i = i
        this.element = element
    }

    constructor(flag: Boolean, element: ComposeState<Boolean>, completion: Continuation<Any?>?) : super(2, completion) {
        i = 4
        this.flag = flag
        this.element = element
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // For i other than 4 the value must be a Boolean, or the cast throws; for i == 4 the copy
        // keeps the captured flag.
        val lambda = if (i != 4) {
            FlagSuspendLambda(element, completion as Continuation<Any?>, i).also { it.flag = value as Boolean }
        } else FlagSuspendLambda(flag, element as ComposeState<Boolean>, completion as Continuation<Any?>)
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // With i == 4 the argument is cast to CoroutineScope and then ignored by create, which
        // reuses the captured flag.
        val value: Any = if (i == 4) p1 as CoroutineScope else p1 as Boolean
        return (create(value, p2 as Continuation<*>) as FlagSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        when(i) {
            0 -> {
                val mutableStateFlow = (element as FulfilmentViewModel).stateFlow
                // Re-reads value on each pass and loops until i, given the read value and its
                // updated copy, returns true.
                while (true) {
                    val `object`: Any? = mutableStateFlow.value
                    if (mutableStateFlow.i(`object`, AddMealOrderUiState.copyWith(`object` as AddMealOrderUiState, null, null, false, null, flag, null, null, 111)))  {
                        break
                    }
                }
            }
            // true maps to University and false to Default.
            1 -> (element as ScopedLauncher).scope.value = if (flag) CartOptions.University else CartOptions.Default
            2 -> {
                // Runs the target only when flag is false.
                if (!flag) {
                    (element as FlowTarget).run()
                }
            }
            3 -> {
                val mutableStateFlow3 = (element as CheckoutViewModel3).viewState
                val obj3 = mutableStateFlow3.value as CheckoutState2
                // flag goes into a copy of the existing authState, which is then placed in a copy
                // of the whole checkout state.
                mutableStateFlow3.value = (CheckoutState2.copyWith(obj3, null, false, false, false, null, 0, null, false,
                    CheckoutAuthState.copyWith(obj3.authState, null, flag, null, 5), null,
                    null, null, false, null, false, null, null, 261887))
            }
            4 -> {
                // Only ever sets true; a false flag leaves the state as it was.
                if (flag) {
                    (element as ComposeState<Boolean>).value = true
                }
            }
            // Sends flag wrapped in a StateUpdate to the actions channel; branches 7, 9 and 11 do
            // the same with other codes.
            5 -> {
                (element as RewardsViewModel2).actions
                    .send(StateUpdate(flag, 11))
            }
            6 -> {
                val mutableStateFlow4 =
                    (element as HomeNavViewModel).navState
                // Builds a HomeNavState copy with flag from the result of d() and passes it to k;
                // branches 8 and 10 follow the same shape.
                mutableStateFlow4.k(HomeNavState.copyWith(mutableStateFlow4.d() as HomeNavState, null, flag, 63))
            }
            7 -> {
                (element as OrderHistoryViewModel).stateHolder
                    .send(StateUpdate(flag, 18))
            }
            8 -> {
                val mutableStateFlow5 =
                    (element as RewardsViewModel3).uiState
                val orderState: OrderState3 = mutableStateFlow5.d() as OrderState3
                mutableStateFlow5.k(BreakIteratorUtils.updateState(orderState, RewardsEligibility(
                    flag
                )))
            }
            9 ->  {
                (element as ProfileViewModel3).actions
                    .send(StateUpdate(flag, 25))
            }
            10 -> {
                val mutableStateFlow6 =
                    (element as SignUpViewModel).state
                val signUpState: SignUpState2 = mutableStateFlow6.d() as SignUpState2
                mutableStateFlow6.k(SignUpState2.copyWith(signUpState, false, false, false, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, flag, 25165823))
            }
            11 -> {
                (element as SubscriptionViewModel).actions
                    .send(StateUpdate(flag, 26))
            }
            else -> {
                // element must be a Context here, or the cast throws.
                ComponentEnabler.setEnabled(
                    element as Context,
                    RescheduleReceiver::class.java, flag)
            }
        }
        // Every branch ends with Unit.
        return Unit
    }
}
