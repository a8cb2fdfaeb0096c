/*
 * Routes each value emitted into a flow to one of three targets picked by kind: 0 passes it to a
 * Painter's updateState, 1 sends it on a delegate's channel, and any other kind stores it in an
 * AtomicReference. getFunctionDelegate describes the same choice as a function reference, and
 * equals and hashCode both rest on it, so two collectors match when those references are equal.
 */
package com.bellavia

import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

class DelegatingCollector(@JvmField val target: Any?, @JvmField val kind: Int) : FlowCollector2, FunctionAdapter {

    /**
     * Only another collector that is also a FunctionAdapter can be equal; anything else, including
     * null, gives false.
     */
    override fun equals(other: Any?): Boolean {
        if ((other is FlowCollector2) && (other is FunctionAdapter)) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        when (this.kind) {
            0 ->
                return AdaptedFunctionReference(
                        2, this.target as Painter, Painter::class.java,
                        "updateState", "updateState(Lcoil/compose/AsyncImagePainter\$State;)V", 4)
            1 ->
                return FunctionReferenceImpl(
                        2, this.target as ScopeDelegate, ScopeDelegate::class.java,
                        "send", "send(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
            else ->
                return AdaptedFunctionReference(
                        2, this.target as AtomicReference<*>, AtomicReference::class.java,
                        "set", "set(Ljava/lang/Object;)V", 4)
        }
    }

    /**
     * Derived from the same delegate that equals compares, so equal collectors share a hash code.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                val painter = this.target as Painter
                painter.updateState(value as PainterResult)
            }
            1 -> {
                val delegate = this.target as ChannelScopeDelegate
                delegate.channel.send(value as FlowSource)
            }
            else -> {
                val atomicReference = this.target as AtomicReference<ResultHolder>
                atomicReference.set(value as ResultHolder)
            }
        }
    }
}
