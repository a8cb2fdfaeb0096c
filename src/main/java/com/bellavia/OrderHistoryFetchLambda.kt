/*
 * Holds six coroutine bodies for OrderHistoryViewModel in one resumable lambda, chosen by caseId.
 * Cases 0 and 1 pass a flow and a follow-up lambda to q; case 3 hands this frame to X on
 * launchRefresh's result. Case 2 runs orderCountUseCase, while case 4 and the last case run
 * refreshOrdersUseCase or recentHistoryUseCase with true and post SemanticsLambda states to
 * uiState before and after the request. The request cases share the one label field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryViewModel
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.launch

class OrderHistoryFetchLambda(
    val fragment: OrderHistoryViewModel,
    continuation0: Continuation<Any?>?,
    caseId: Int
) :
    SuspendLambda(2, continuation0),
    Function2<Any?, Any?, Any?> {
    val caseId: Int = caseId
    /** 1 once the body's request has been made, so a resume reads its result instead of asking again. */
    private var label: Int = 0

    /**
     * value is ignored; caseId 0 to 4 is kept and anything else becomes 5, which reaches the same
     * else branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseId) {
            0 -> OrderHistoryFetchLambda(fragment, completion as Continuation<Any?>, 0)
            1 -> OrderHistoryFetchLambda(fragment, completion as Continuation<Any?>, 1)
            2 -> OrderHistoryFetchLambda(fragment, completion as Continuation<Any?>, 2)
            3 -> OrderHistoryFetchLambda(fragment, completion as Continuation<Any?>, 3)
            4 -> OrderHistoryFetchLambda(fragment, completion as Continuation<Any?>, 4)
            else -> OrderHistoryFetchLambda(fragment, completion as Continuation<Any?>, 5)
        }
    }

    /**
     * p1 must be a CoroutineScope and p2 a Continuation or the casts throw; the body runs on a
     * fresh copy from create, with label 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseId) {
            0 -> (create(p1 as CoroutineScope2, p2 as Continuation<*>) as OrderHistoryFetchLambda).invokeSuspend(Result.success(Unit))
            1 -> (create(p1 as CoroutineScope2, p2 as Continuation<*>) as OrderHistoryFetchLambda).invokeSuspend(Result.success(Unit))
            2 -> (create(p1 as CoroutineScope2, p2 as Continuation<*>) as OrderHistoryFetchLambda).invokeSuspend(Result.success(Unit))
            3 -> (create(p1 as CoroutineScope2, p2 as Continuation<*>) as OrderHistoryFetchLambda).invokeSuspend(Result.success(Unit))
            4 -> (create(p1 as CoroutineScope2, p2 as Continuation<*>) as OrderHistoryFetchLambda).invokeSuspend(Result.success(Unit))
            else ->
                (create(p1 as CoroutineScope2, p2 as Continuation<*>) as OrderHistoryFetchLambda).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (caseId) {
            0 -> {
                // Returns whatever q returns, so a suspension there suspends this lambda too.
                q(
                    Combine(fragment.ordersFlowUseCase.observe(Unit), fragment.refreshJob, OrderListMapper(fragment, null, 0), 0),
                    OrderingSuspendLambda(fragment, null),
                    this
                )
            }

            1 -> {
                q(
                    fragment.historyFlowUseCase.observe(Unit),
                    OrderHistoryLambda(fragment, null),
                    this
                )
            }

            // The count is published only on ApiSuccess. Any other result leaves uiState unchanged.
            2 -> {
                val res: Any?
                if (label == 0) {
                    label = 1
                    // Passing this as the continuation means a suspended execute resumes this same
                    // object, now with label 1.
                    res = fragment.orderCountUseCase.execute(Unit, this)
                    if (res === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    // getOrThrow rethrows a failed resumption, so nothing is posted in that case.
                    res = result.getOrThrow()
                }
                if (res is ApiSuccess<*>) fragment.uiState.update(
                    OrderCountUpdate(
                        res.value as OrderCountResult,
                        1
                    )
                )
                Unit
            }

            3 -> fragment.launchRefresh().X(this)
            4 -> {
                val res: Any?
                if (label == 0) {
                    // Posted only on the first pass; a resume takes the else branch and does not
                    // post it again.
                    fragment.uiState.update(SemanticsLambda(16))
                    label = 1
                    res = fragment.refreshOrdersUseCase.execute(true, this)
                    if (res === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    res = result.getOrThrow()
                }
                when (res) {
                    is ApiSuccess<*> -> {
                        res.value as Unit
                        fragment.uiState.update(SemanticsLambda(17))
                        // After posting state 17, a new lambda with caseId 0 is launched on what
                        // K() returns, with no completion of its own.
                        fragment.K().launch(block = OrderHistoryFetchLambda(fragment, null, 0))
                    }
                }
                // Example: a Failure whose error is UnknownError posts nothing, any other Failure
                // posts SemanticsLambda(18), and a result that is neither ApiSuccess nor Failure
                // posts nothing after 16.
                if (res is Failure) {
                    if (res.error is UnknownError) {
                    } else {
                        fragment.uiState.update(SemanticsLambda(18))
                    }
                }
                Unit
            }

            else -> {
                val res: Any?
                if (label == 0) {
                    // Same flow as case 4 with states 19, 20 and 21; any caseId of 5 or more lands
                    // here.
                    fragment.uiState.update(SemanticsLambda(19))
                    label = 1
                    res = fragment.recentHistoryUseCase.execute(true, this)
                    if (res === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    res = result.getOrThrow()
                }
                when (res) {
                    is ApiSuccess<*> -> {
                        res.value as Unit
                        fragment.uiState.update(SemanticsLambda(20))
                        fragment.K().launch(block = OrderHistoryCollector(fragment, null))
                        // The stamp is the current time as year-month-day, a literal T, then
                        // hour:minute:second, stored only after a successful fetch.
                        fragment.preferences.putString("recent_history_fetch_time_stamp", formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss", null, 6))
                    }
                }
                if (res is Failure) {
                    if (res.error is UnknownError) {
                    } else {
                        fragment.uiState.update(SemanticsLambda(21))
                    }
                }
                Unit
            }
        }
    }
}
