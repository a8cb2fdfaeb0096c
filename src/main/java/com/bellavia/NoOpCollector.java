/*
 * Single shared flow collector that accepts each emitted value, ignores it and returns Unit at
 * once, so collecting with it only runs the upstream flow.
 */
package com.bellavia;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoOpCollector implements FlowCollector {

    public static final NoOpCollector instance;

    static {
        instance = new NoOpCollector();
    }

    @Override
    public final Object emit(final Object o, final Continuation continuation) {
        return Unit.INSTANCE;
    }

}
