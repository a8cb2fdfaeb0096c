/*
 * A buffered flow that runs a producer block against a CallbackScope. Once the block returns, the
 * flow requires that the block closed its channel.
 */
package com.bellavia

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow as BufferOverflow2

class CallbackFlowImpl(
    @JvmField val block: suspend (CallbackScope) -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow2
) : ScopedBlockFlow(block, context, capacity, onBufferOverflow) {

    /**
     * Rebuffering keeps the same block and changes only the context, capacity and overflow policy.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow2): BufferedFlow {
        return CallbackFlowImpl(block, context, capacity, onBufferOverflow)
    }

    override suspend fun collectTo(scope: CallbackScope) {
        super.collectTo(scope)
        // The scope must be a CallbackProducer. If its channel is still open for send, the block
        // returned without closing it, so collection throws instead of returning.
        if (!(scope as CallbackProducer).channel.isClosedForSend()) {
            throw IllegalStateException("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
        }
    }
}
