/*
 * Runs a coroutine block as a job that can be restarted, and cancels it when its owner leaves.
 * start cancels any job still running and launches block again in a scope built from the given
 * context plus this object, which sits in that context as an exception handler keyed by
 * ContextKey. stop and abandon cancel the current job with a CompositionLeftException and forget
 * it.
 */
package com.bellavia;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;

public final class RestartableJobScope implements ControllerLifecycle, ExceptionHandler {
    public SuspendDeferred job;
    public final CoroutineContext context;
    public final Function2 block;
    public final CoroutineScopeHandle scope;

    public RestartableJobScope(CoroutineContext coroutineContext, Function2 function2) {
        this.context = coroutineContext;
        this.block = function2;
        // Adding this under ContextKey replaces any handler already stored under that key in the
        // scope, while context keeps the outer one for handleException to delegate to.
        this.scope = CoroutineScopeKt.CoroutineScope(coroutineContext.plus(this));
    }

    @Override
    public final void handleException(Throwable exception, CoroutineContext context) {
        try {
            // When the failing coroutine's context carries a ComposerContextElement, the exception
            // is first reported with that element and this scope attached.
            ComposerContextElement composerContextElement = (ComposerContextElement) context.U(ComposerContextElement.KEY);
            if (composerContextElement != null) {
                ExceptionReporter.report(exception, new PairCaptureLambda(24, composerContextElement, this));
            }
            ExceptionHandler exceptionHandler = (ExceptionHandler) this.context.U(ContextKey.INSTANCE);
            // With no outer handler under ContextKey, the exception is thrown on, unchecked,
            // through rethrow.
            if (exceptionHandler == null) {
                throw exception;
            }
            exceptionHandler.handleException(exception, context);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final CoroutineContext.Element U(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.a(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContext.Element.DefaultImpls.plus(this, coroutineContext);
    }

    @Override
    public final void start() {
        CancellableJob job = this.job;
        if (job != null) {
            // The old job is cancelled before the new launch, so a second start replaces the job
            // rather than adding another.
            CancellationException cancellationException = new CancellationException("Old job was still running!");
            cancellationException.initCause(null);
            job.cancel(cancellationException);
        }
        Function2 block = this.block;
        this.job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    @Override
    public final CoroutineContext d0(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.b(this, key);
    }

    @Override
    public final void stop() {
        CancellableJob job = this.job;
        if (job != null) {
            job.cancelWith(new CompositionLeftException(1));
        }
        this.job = null;
    }

    @Override
    public final void abandon() {
        CancellableJob job = this.job;
        if (job != null) {
            job.cancelWith(new CompositionLeftException(1));
        }
        this.job = null;
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return ContextKey.INSTANCE;
    }

    @Override
    public final Object fold(Object obj, Function2 function2) {
        // A single element folds by applying the operation once to the initial value and this.
        return function2.invoke(obj, this);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
