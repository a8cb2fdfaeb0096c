package com.bellavia;

import kotlin.coroutines.Continuation;

public interface DataFlow {
    /**
     * Delivers values to flowCollector; the Continuation parameter makes this a suspending call.
     */
    Object collect(FlowCollector2 flowCollector, Continuation continuation);
}
