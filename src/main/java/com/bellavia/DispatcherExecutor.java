/*
 * Adapts a coroutine dispatcher to the Executor interface, so code written against Executor can
 * run its work on that dispatcher.
 */
package com.bellavia;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Executor that hands commands to a dispatcher, or runs them inline when no dispatch is needed.
 */
public final class DispatcherExecutor implements Executor {
    public final CoroutineDispatcher dispatcher;

    public DispatcherExecutor(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void execute(Runnable command) {
        // The empty context is used for both the dispatch check and the dispatch, so no context
        // element can affect either one.
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        CoroutineDispatcher console = this.dispatcher;
        if (console.isDispatchNeeded(context)) {
            console.dispatch(context, command);
        } else {
            // The command runs on the calling thread and has finished by the time execute returns.
            command.run();
        }

    }

    @Override
    public final String toString() {
        return this.dispatcher.toString();
    }
}
