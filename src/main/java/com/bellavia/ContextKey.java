/*
 * Singleton key for looking up one element in a Kotlin coroutine context.
 */
package com.bellavia;

import kotlin.coroutines.CoroutineContext;

public final class ContextKey implements CoroutineContext.Key {
   public static final ContextKey INSTANCE = new ContextKey();
}
