/*
 * Declares one accessor for the coroutine context a scope runs its work in.
 */
package com.bellavia;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineScope2 {
    CoroutineContext getCoroutineContext();
}
