/*
 * Loads the stored config from ConfigStorage on the given executor and shares that one load among
 * callers. getOrStartLoad keeps a single load task under the object's lock and restarts it only
 * after a finish that was not successful. readStoredConfig returns a successful result directly.
 * Otherwise it joins the load and blocks for at most five seconds, logging and returning null on
 * failure.
 */
package com.bellavia;

import com.fullstory.FS;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ConfigStorageLoader {
    public static final ExecutorAdapter directExecutor = new ExecutorAdapter(1);
    public static final HashMap instances = new HashMap<>();
    public final Executor executor;
    public Task loadTask;
    public final ConfigStorage storage;

    public ConfigStorageLoader(Executor executor, ConfigStorage storage) {
        this.executor = executor;
        this.storage = storage;
        this.loadTask = null;
    }

    /**
     * Blocks the calling thread. Listeners for success, failure and cancellation are registered on
     * the shared directExecutor. The wait on the CountDownLatch carried by the listener throws
     * TimeoutException after five seconds if the latch was not released.
     */
    public static Object awaitTask(Task task) throws InterruptedException, ExecutionException, TimeoutException {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        ByteBufferFetcher byteBufferFetcher = new ByteBufferFetcher(24);
        ExecutorAdapter executorAdapter = directExecutor;
        task.addOnSuccessListener(executorAdapter, byteBufferFetcher);
        task.addOnFailureListener(executorAdapter, byteBufferFetcher);
        task.addOnCanceledListener(executorAdapter, byteBufferFetcher);
        if (!((CountDownLatch) byteBufferFetcher.payload).await(5L, timeUnit)) {
            throw new TimeoutException("Task await timed out.");
        }
        // A task that finished without success is reported as an ExecutionException wrapping the
        // task's exception.
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    public final synchronized Task getOrStartLoad() {
        Task task = this.loadTask;
        // A task that is still running, or that already succeeded, is reused, so concurrent
        // callers share one read.
        if (task == null || (task.isComplete() && !this.loadTask.isSuccessful())) {
            this.loadTask = Tasks.call(this.executor, new ConfigStorageTask(this.storage, 0));
        }
        return this.loadTask;
    }

    public final StoredConfig readStoredConfig() {
        StoredConfig storedConfig;
        // Only the cached-result check holds the lock; the blocking wait below runs outside it.
        synchronized (this) {
            Task task = this.loadTask;
            if (task != null && task.isSuccessful()) {
                return (StoredConfig) this.loadTask.getResult();
            }
        }
        try {
            Task orStartLoad = getOrStartLoad();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            storedConfig = (StoredConfig) awaitTask(orStartLoad);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            FS.log_d("FirebaseRemoteConfig", "Reading from storage file failed.", e);
            storedConfig = null;
        }
        return storedConfig;
    }
}
