/*
 * A single-method suspending action that takes an UpdateListener and a float and returns its
 * result through the continuation.
 */
package com.bellavia;

import kotlin.coroutines.Continuation;

public interface SuspendFloatAction {
    Object apply(UpdateListener updateListener, float f, Continuation continuation);
}
