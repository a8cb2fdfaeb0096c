package com.bellavia;

import kotlin.coroutines.CoroutineContext;

/**
 * The key of CoroutineKeyElement; no members.
 */
public final class CoroutineKeyElementKey implements CoroutineContext.Key {
}
