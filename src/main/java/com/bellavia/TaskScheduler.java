/*
 * Schedules work for a listener and returns a ScheduledFuture for it.
 */
package com.bellavia;

import java.util.concurrent.ScheduledFuture;

public interface TaskScheduler {
    ScheduledFuture schedule(KetchListenerImpl listener);
}
