/*
 * Coroutine context key with no members, so keys compare by identity.
 */
package com.bellavia;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineKeyImpl implements CoroutineContext.Key {
}
