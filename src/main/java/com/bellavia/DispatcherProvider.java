package com.bellavia;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class DispatcherProvider {
    /**
     * Shared default dispatcher holder.
     */
    public static final CoroutineDispatcher defaultSpec = Dispatchers.getDefault();
}
