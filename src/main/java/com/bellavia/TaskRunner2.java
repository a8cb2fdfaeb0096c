/*
 * Runnable whose taskId picks one fixed action when run: reading a static flag, refreshing
 * layout-bounds handling on each registered compose view, refreshing a time-limited cached value,
 * doing nothing, or submitting or cancelling a new QueueTask on TaskCenter's queue.
 */
package com.bellavia;

import android.os.Build;

import androidx.compose.ui.platform.AndroidComposeView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

public final class TaskRunner2 implements Runnable {
    public final int taskId;

    public TaskRunner2(int id) {
        this.taskId = id;
    }

    public TaskRunner2(io.seon.androidsdk.service.h service) {
        // The service argument is ignored; this constructor always selects the cache refresh
        // action.
        this.taskId = 2;
    }

    private final void doNothing() {
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                int flag = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
            case 1: {
                ViewRegistry registry = AndroidComposeView.i1;
                // The registry's monitor is held for the whole loop over content and size.
                synchronized (registry) {
                    int sdk = Build.VERSION.SDK_INT;
                    int i = 0;
                    // Below API 30 each view's flag is updated from Campus and its root passed to
                    // AndroidComposeView.M only when the flag changed; from API 30 every root is
                    // passed unconditionally.
                    if (sdk < 30) {
                        Object[] array = registry.content;
                        int size = registry.size;
                        for (; i < size; i++) {
                            AndroidComposeView view = (AndroidComposeView) array[i];
                            boolean oldValue = view.getShowLayoutBounds();
                            Class propertiesClass = AndroidComposeView.f1;
                            view.setShowLayoutBounds(Campus.isShowingLayoutBounds());
                            if (oldValue != view.getShowLayoutBounds()) {
                                AndroidComposeView.M(view.getRoot());
                            }
                        }
                    } else {
                        Object[] array = registry.content;
                        int size = registry.size;
                        for (; i < size; i++) {
                            AndroidComposeView.M(((AndroidComposeView) array[i]).getRoot());
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                }
                return;
            }
            case 2: {
                AtomicInteger counter = SdkState.counter;
                try {
                    CachedValue cache = io.seon.androidsdk.service.h.n;
                    cache.lock.lock();
                    try {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Refresh when the value is at least maxAge old or was never stored (-1);
                        // e.g. timestamp 1000, maxAge 500, now 1600 gives 600, so it refreshes.
                        // The time read before the check becomes the new timestamp.
                        if (System.currentTimeMillis() - cache.timestamp >= cache.maxAge || cache.timestamp == -1L) {
                            cache.value = io.seon.androidsdk.service.h.j();
                            cache.timestamp = currentTimeMillis;
                        }
                    } catch (Throwable e) {}
                    // The inner catch swallows refresh failures, so this unlock still runs after
                    // any error inside the locked block.
                    cache.lock.unlock();
                } catch (Throwable e) {}
                return;
            }
            case 3:
                break;
            case 4:
                TaskCenter.instance.queue.submit(new QueueTask());
                break;
            default:
                TaskCenter.instance.queue.cancel(new QueueTask());
                return;
        }
    }
}
