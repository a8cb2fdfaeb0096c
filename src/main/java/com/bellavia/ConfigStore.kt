package com.bellavia

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

/**
 * Registered under the ContinuationInterceptor key, so it takes the single interceptor slot of any
 * context it joins.
 */
@OptIn(ExperimentalStdlibApi::class)
public abstract class ConfigStore : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
    public companion object {
        /** Polymorphic key registered under [ContinuationInterceptor]. */
        @JvmField
        public val KEY: DispatcherKey = DispatcherKey(ContinuationInterceptor, ComposeActionLambda(25))
    }

    /**
     * Dispatches [block] in [context].
     */
    public abstract fun dispatch(
        context: CoroutineContext,
        block: Runnable,
    )

    /**
     * Is dispatch needed.
     *
     * @return True if the condition is met, otherwise false.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is UndispatchedContext

    /**
     * Limited parallelism.
     */
    public open fun limitedParallelism(parallelism: Int): ConfigStore {
        // The count is checked before wrapping, so no LimitedDispatcher is built for a rejected
        // value.
        ComposeRouteContent.checkParallelism(parallelism)
        return LimitedDispatcher(this, parallelism)
    }

    /** Wraps [continuation] so that it resumes through this dispatcher. */
    public final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    /**
     * Dispatch with guard.
     */
    public open fun dispatchWithGuard(
        context: CoroutineContext,
        block: Runnable,
    ) {
        Campus.dispatchSafely(this, context, block)
    }

    /**
     * Polymorphic lookup, so both the base key and KEY find this element.
     */
    public final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        getPolymorphicElement(key)

    /**
     * Releases the interceptor.
     */
    public final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // Unconditional cast is safe here -- we can only get continuations produced by this.interceptContinuation
        val dispatched = continuation as DispatchedContinuation<*>
        // Spins while the reusable slot is claimed. The child is detached only after release, and
        // only if the slot holds a CancellableContinuationImpl.
        val updater = DispatchedContinuation.reusableContinuationUpdater
        // Wait while the reusable continuation is claimed.
        while (updater.get(dispatched) === Campus.REUSABLE_CLAIMED) {
        }
        (updater.get(dispatched) as? CancellableContinuationImpl<*>)?.detachChild()
    }

    /**
     * Minus key.
     */
    public final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = minusPolymorphicKey(key)

    /**
     * Simple class name plus identity hash in hex.
     */
    override fun toString(): String =
        "${this::class.java.simpleName}@${AnimationFactory.toHexIdentity(this)}"
}
