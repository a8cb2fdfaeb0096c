/*
 * Coroutine context element that also lets a coroutine suspend until the dispatcher delivers its
 * next callback. The context methods use Kotlin's default element behavior.
 */
package com.bellavia;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SuspendAdapter implements SuspendingElement {
    public final VoidCallback context;
    public final CallbackDispatcher2 lock;

    public SuspendAdapter(VoidCallback callback) {
        this.context = callback;
        this.lock = new CallbackDispatcher2();
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContext.Element.DefaultImpls.plus(this, coroutineContext);
    }

    @Override
    public final Object awaitNext(Function1 callback, Continuation continuation) {
        // Wraps the caller's continuation as cancellable, subscribes a holder carrying it and the
        // callback to the dispatcher, and returns the suspension result. On cancellation, the
        // subscription is handed to the FragmentLambda2 handler.
        CancellableContinuation cancellable = new CancellableContinuation(1, IntrinsicsKt.intercepted(continuation));
        cancellable.initCancellability();
        SuspendResultHolder holder = new SuspendResultHolder();
        holder.clearReferences = cancellable;
        holder.callback = callback;
        Subscription2 subscription = this.lock.subscribe(holder, this.context);
        cancellable.invokeOnCancellation(new FragmentLambda2(subscription, 5));
        return cancellable.getResult();
    }
}
