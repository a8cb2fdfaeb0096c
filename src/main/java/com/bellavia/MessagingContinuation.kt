/*
 * Holds the state of a suspended showOrderNotification call on the messaging service.
 * remoteMessage and messageId are kept across the suspension. On resume, invokeSuspend records the
 * result, sets label's sign bit and calls showOrderNotification again with the stored values and
 * this continuation. Both fields must be set before resumption, or the !! checks throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.Continuation
import com.bellavia.ordering.notifications.ChipotleFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MessagingContinuation(val service: ChipotleFirebaseMessagingService, completion: ContinuationImpl) :
    ContinuationImpl(completion) {
    var label = 0
    var result: Result<Any?> = Result.success(null)
    var remoteMessage: RemoteMessage? = null
    var messageId: String? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (service::showOrderNotification as Function3<String, RemoteMessage, Continuation<Any?>, Any?>)
            .invoke(messageId!!, remoteMessage!!, this)
    }
}
