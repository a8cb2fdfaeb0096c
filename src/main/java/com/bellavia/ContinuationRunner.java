/*
 * Holds a coroutine owner made at construction and runs a block by wrapping it in an
 * ExclusiveBlock handed to SuspendRunner2.runScoped.
 */
package com.bellavia;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ContinuationRunner {
    public final ContinuationOwner scope;
    public final AtomicReference pending = new AtomicReference(null);

    public static Object runExclusive(ContinuationRunner runner, Function1 function1, Continuation continuation) {
        // Default input mode and a null final argument are fixed here; the caller gets whatever
        // runScoped returns.
        return SuspendRunner2.runScoped(new ExclusiveBlock(InputMode.Default, runner, function1, null), continuation);
    }

    public ContinuationRunner() {
        ContinuationOwner owner = FlowUtils.newOwner();
        this.scope = owner;

    }
}
