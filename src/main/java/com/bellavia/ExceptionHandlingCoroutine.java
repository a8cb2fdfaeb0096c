/*
 * Coroutine that sends every exception it is asked to handle to ExceptionLogger along with its
 * context, and reports the exception as handled.
 */
package com.bellavia;

import kotlin.coroutines.CoroutineContext;

public class ExceptionHandlingCoroutine extends CoroutineBase2 {
    @Override
    public final boolean handleException(Throwable th) {
        ExceptionLogger.handle(th, this.context);
        return true;
    }

    public ExceptionHandlingCoroutine(CoroutineContext coroutineContext, boolean z) {
        super(coroutineContext, z);
    }
}
