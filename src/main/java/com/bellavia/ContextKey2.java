/*
 * Empty coroutine context key class with no state of its own.
 */
package com.bellavia;

import kotlin.coroutines.CoroutineContext;

public final class ContextKey2 implements CoroutineContext.Key {
}
