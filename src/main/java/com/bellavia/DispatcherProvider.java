package com.bellavia;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class DispatcherProvider {
    /**
     * Shared default dispatcher holder: kotlinx's Dispatchers.Default (the referrer fetch runs
     * "on the default dispatcher").
     */
    public static final CoroutineDispatcher defaultSpec = Dispatchers.getDefault();

    /**
     * The same default dispatcher, under the name the measurement calls' scopes read it by.
     */
    public static final CoroutineDispatcher dispatcher = defaultSpec;
}
