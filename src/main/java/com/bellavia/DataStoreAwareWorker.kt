/*
 * Abstract base that keeps the application context and a SerialExecutor over
 * BackgroundExecutors.executor. Subclasses may override validate, which succeeds by default, and
 * the empty onStart and onStop hooks.
 */
package com.bellavia

import android.content.Context

/**
 * Base class for components backed by an [AppDataStore].
 */
public abstract class DataStoreAwareWorker(
    context: Context,
    val dataStore: AppDataStore,
) {

    val appContext: Context = context.applicationContext
    val executor: SerialExecutor = SerialExecutor(BackgroundExecutors.executor)

    open fun validate(info: JobInfo): ResultStatus = ResultStatus.SUCCESS

    public open fun onStart() {}

    public open fun onStop() {}
}
