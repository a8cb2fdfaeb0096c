/*
 * Runs one of five calls on owner.apiService as a resumable suspend lambda, chosen by caseId: 0
 * adds a donation, 1 and 2 add a group or online preconfigured meal, 3 renames a group meal and
 * any other value renames a meal. invoke builds a fresh copy through create and starts it with
 * Unit. invokeSuspend starts the chosen call with this object as its completion, so a call that
 * suspends later resumes here and its value is handed back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.data.network.model.charity.AddCharitableCampaignBody
import com.bellavia.data.network.model.order.common.AddMealNameBody
import com.bellavia.data.network.model.order.common.PCMealAddBody
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1

class AddMealRequest(
    val owner: OrderRepository5, val userId: String,
    val code: String, val name: String,
    completion: Continuation<Any?>?, caseId: Int
) :
    SuspendLambda(1, completion),
    Function1<Any?, Any?> {
    val caseId: Int
    var label: Int = 0

    init {
        this.caseId = caseId
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        // Copies every field onto a new instance tied to the given completion; caseId 0 to 3 is
        // kept and any other value becomes 4, which reaches the same else branch.
        return when (caseId) {
            0 -> AddMealRequest(owner, userId, code, name, completion as Continuation<Any?>, 0)
            1 -> AddMealRequest(owner, userId, code, name, completion as Continuation<Any?>, 1)
            2 -> AddMealRequest(owner, userId, code, name, completion as Continuation<Any?>, 2)
            3 -> AddMealRequest(owner, userId, code, name, completion as Continuation<Any?>, 3)
            else -> AddMealRequest(owner, userId, code, name, completion as Continuation<Any?>, 4)
        }
    }

    /**
     * completion must be a Continuation or the cast throws; the call runs on the new copy, so this
     * object's label stays 0.
     */
    override fun invoke(completion: Any?): Any? {
        return when (caseId) {
            0 -> (create(completion as Continuation<*>) as AddMealRequest).invokeSuspend(Result.success(Unit))
            1 -> (create(completion as Continuation<*>) as AddMealRequest).invokeSuspend(Result.success(Unit))
            2 -> (create(completion as Continuation<*>) as AddMealRequest).invokeSuspend(Result.success(Unit))
            3 -> (create(completion as Continuation<*>) as AddMealRequest).invokeSuspend(Result.success(Unit))
            else ->
                (create(completion as Continuation<*>) as AddMealRequest).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Resumed after the call suspended: the call's value is the result.
        if (label == 1) return result.getOrThrow()
        // Set before the call starts, so when the call suspends and later resumes this object, the
        // check above returns its value instead of sending the request again.
        label = 1
        return when (caseId) {
            0 -> suspend { owner.apiService.addDonation(
                userId,
                AddCharitableCampaignBody(code, name)
            ) }.startCoroutineUninterceptedOrReturn(this)

            1 -> suspend { owner.apiService.addGroupPreconfiguredMeal(
                userId,
                PCMealAddBody(code, name)
            ) }.startCoroutineUninterceptedOrReturn(this)

            2 -> suspend { owner.apiService.addOnlinePreconfiguredMeal(
                userId,
                PCMealAddBody(code, name)
            ) }.startCoroutineUninterceptedOrReturn(this)

            3 -> {
                suspend { owner.apiService.updateGroupMealName(
                    userId, code, AddMealNameBody(name)
                ) }.startCoroutineUninterceptedOrReturn(this)
            }

            else -> {
                suspend { owner.apiService.updateMealName(userId, code, AddMealNameBody(name)) }
                    .startCoroutineUninterceptedOrReturn(this)
            }
        }
    }
}
