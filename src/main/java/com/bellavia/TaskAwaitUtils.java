/*
 * Blocks the calling thread while a Play services Task finishes, then returns on success or
 * throws. A continuation on a single background thread lets the wait end early. The wait is capped
 * at 3000 ms on the main looper and 4000 ms elsewhere. After the wait, the task's own state
 * decides the outcome.
 */
package com.bellavia;

import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public abstract class TaskAwaitUtils {
    public static final ExecutorService continuationExecutor;

    static {
        AtomicLong l = new AtomicLong(1L);
        ThreadFactoryHolder threadFactoryHolder = new ThreadFactoryHolder(l, 3);
        ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
        // One thread with an unbounded LinkedBlockingQueue means the queue never fills, so
        // DiscardPolicy drops work only once the executor has been shut down. The unconfigurable
        // wrapper stops callers from resizing the pool.
        ExecutorService backgroundExecutor = Executors.unconfigurableExecutorService(new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), threadFactoryHolder, discardPolicy));
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // The hook passes the executor to ExecutorShutdownTask when the runtime exits.
        Runtime.getRuntime().addShutdownHook(new Thread(new ExecutorShutdownTask(backgroundExecutor), "Crashlytics Shutdown Hook for awaitEvenIfOnMainThread task continuation executor"));
        continuationExecutor = backgroundExecutor;
    }

    public static void awaitTask(Task task) throws InterruptedException, TimeoutException {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        MultiRoleHandler multiRoleHandler = new MultiRoleHandler(countDownLatch, 18);
        // Registered before waiting, so a task that is already finished can still release the
        // latch through this continuation.
        task.continueWith(continuationExecutor, multiRoleHandler);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // await's boolean result is ignored. Timing out is detected afterwards by the task
            // still being incomplete.
            countDownLatch.await(3000L, TimeUnit.MILLISECONDS);
        } else {
            countDownLatch.await(4000L, TimeUnit.MILLISECONDS);
        }
        // Checked first because a canceled or failed task also reports isComplete. The result
        // value is discarded.
        if (task.isSuccessful()) {
            task.getResult();
            return;
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        // A completed task that was neither successful nor canceled has failed, so its exception
        // is wrapped.
        if (task.isComplete()) {
            throw new IllegalStateException(task.getException());
        }
        // Reached only if the task was still running when the wait ended.
        throw new TimeoutException();
    }
}
