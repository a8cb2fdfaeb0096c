/*
 * Runs feedback submission as a one-argument suspend lambda: invoke builds a fresh copy bound to
 * the given continuation and starts it, and invokeSuspend then walks a two-state machine. State 0
 * packs the captured fields into a FeedbackBody and calls owner.api.submitOrderFeedback. State 1
 * is the resumption after that call suspended, and it unwraps the outcome. The returned value is
 * the API's response, or COROUTINE_SUSPENDED while the call is pending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.data.network.model.feedback.Feedback
import com.bellavia.data.network.model.feedback.FeedbackBody
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Builds a [FeedbackBody] for the Android platform and submits it through the feedback API. */
class SubmitFeedbackLambda(
    @JvmField val owner: Keystore,
    @JvmField val sessionUid: String?,
    @JvmField val cartUid: String?,
    @JvmField val type: String?,
    @JvmField val subType: String?,
    @JvmField val feedbackTypeId: Int?,
    @JvmField val customerName: String?,
    @JvmField val orderId: String?,
    @JvmField val orderTotal: Double,
    @JvmField val rating: Int,
    @JvmField val comments: String?,
    @JvmField val contentAzure: String?,
    @JvmField val inAppFeedback: Boolean,
    @JvmField val flowDataAzure: Feedback?,
    @JvmField val orderNumber: String?,
    @JvmField val customerPhone: String?,
    @JvmField val cacheStoreId: Int?,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {

    @JvmField
    var label: Int = 0

    /**
     * Copies every captured argument into a new instance whose label starts at 0, so each
     * invocation runs its own state machine.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        SubmitFeedbackLambda(
            owner, sessionUid, cartUid, type, subType, feedbackTypeId, customerName, orderId, orderTotal, rating,
            comments, contentAzure, inAppFeedback, flowDataAzure, orderNumber, customerPhone, cacheStoreId,
            completion as Continuation<Any?>,
        ) as Continuation<Unit>

    /**
     * p1 is the completion continuation; the lambda's real inputs are all constructor fields.
     */
    override fun invoke(p1: Any?): Any? =
        (create(p1 as Continuation<*>) as SubmitFeedbackLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                // A failure passed in at start is rethrown before any request is built.
                result.getOrThrow()
                val api = owner.api
                val platformDetails = Platform.ANDROID.info
                // Fields go in their captured order, with false placed after flowDataAzure and the
                // Android platform details after that.
                val body = FeedbackBody(
                    sessionUid,
                    cartUid,
                    type,
                    subType,
                    feedbackTypeId,
                    customerName,
                    orderId,
                    orderTotal,
                    rating,
                    comments,
                    contentAzure,
                    inAppFeedback,
                    flowDataAzure,
                    false,
                    platformDetails,
                    orderNumber,
                    customerPhone,
                    cacheStoreId,
                )
                // label must be 1 before the call: if the call suspends, the later invokeSuspend
                // takes the branch that returns the result instead of sending the feedback again.
                this.label = 1
                val response = api.submitOrderFeedback(body, this)
                if (response === coroutineSuspended) {
                    return coroutineSuspended
                }
                return response
            }
            // Returns the API call's value, or rethrows the exception it resumed with.
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
