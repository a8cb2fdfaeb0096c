/*
 * Reacts to a finished task's status, with kind choosing the action and the meaning of target and
 * argument. On success, kind 0 publishes a successful-sync update; on a failure that forbids
 * retry, it deactivates the coordinator and stops its task. Kind 1, built by the two-argument
 * constructor, passes the task to the listener on success. Any other kind hands the notification
 * to the processor on ERROR.
 */
package com.bellavia;

import io.split.android.client.service.sseclient.notifications.InstantUpdateChangeNotification;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ResultCallback5 implements ErrorHandler {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ResultCallback5(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public ResultCallback5(ResultListener2 resultListener, SyncTask task) {
        kind = 1;
        argument = (BackgroundLoop) resultListener;
        // A null task fails here with NullPointerException before target is set.
        Objects.requireNonNull(task);
        target = task;
    }

    @Override
    public final void onResult(IncludedLayouts includedLayouts) {
        switch (kind) {
            case 0:
                TaskStatus status = (TaskStatus) includedLayouts.status;
                if (status == TaskStatus.SUCCESS) {
                    SyncUpdate syncResultSuccess = new SyncUpdate(SyncUpdateType.SUCCESSFUL_SYNC);
                    CallbackOne callbackOne = (CallbackOne) argument;
                    callbackOne.publish(syncResultSuccess);
                } else {
                    SyncCoordinator coordinator = (SyncCoordinator) target;
                    Boolean doNotRetry = includedLayouts.doNotRetry();
                    // A null doNotRetry counts as false, so nothing is stopped. compareAndSet
                    // flips active only while it is still true, and the task is stopped either
                    // way.
                    if (Boolean.TRUE.equals(doNotRetry)) {
                        ((AtomicBoolean) coordinator.active).compareAndSet(true, false);
                        TaskScheduler scheduler = (TaskScheduler) coordinator.scheduler;
                        scheduler.stopTask((String) coordinator.taskId);
                    }
                }
                break;
            case 1:
                if (!((TaskStatus) includedLayouts.status).equals(TaskStatus.SUCCESS)) {
                    break;
                }
                ((ResultListener2) (BackgroundLoop) argument).onResult((SyncTask) target);
                break;
            default:
                // Any status other than ERROR, including SUCCESS, is ignored here.
                if ((TaskStatus) includedLayouts.status == TaskStatus.ERROR) {
                    ((NotificationProcessor) target).handleFailure((InstantUpdateChangeNotification) argument);
                }
                break;
        }
    }

}
