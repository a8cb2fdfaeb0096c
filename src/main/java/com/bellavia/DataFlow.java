/*
 * Declares a Flow of untyped values whose collect takes a raw FlowCollector and a Continuation.
 */
package com.bellavia;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public interface DataFlow extends Flow<Object> {
    Object collect(FlowCollector flowCollector, Continuation continuation);
}
