/*
 * Coroutine context key whose only behaviour is printing as CompositionErrorContext.
 */
package com.bellavia;

import kotlin.coroutines.CoroutineContext;

public final class CompositionErrorKey implements CoroutineContext.Key {
    @Override
    public final String toString() {
        return "CompositionErrorContext";
    }
}
