/*
 * Holds a public atomic reference that starts out null and a coroutine mutex that starts out
 * unlocked.
 */
package com.bellavia;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class AtomicHolder {
    public final AtomicReference ref = new AtomicReference(null);
    public final Mutex sharedFlow = MutexKt.Mutex(false);
}
