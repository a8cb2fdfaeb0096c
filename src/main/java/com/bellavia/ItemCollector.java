/*
 * A flow collector that is also an ItemSink, adding finish() and a boolean offer(value) next to
 * the suspending emit.
 */
package com.bellavia;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public interface ItemCollector extends ItemSink, FlowCollector {
    @Override
    Object emit(Object value, Continuation continuation);

    void finish();

    boolean offer(Object value);
}
