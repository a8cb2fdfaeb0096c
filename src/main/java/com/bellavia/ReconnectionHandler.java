/*
 * Schedules one reconnect attempt at a time, with delays taken from a backoff policy, and can
 * cancel the pending attempt.
 */
package com.bellavia;

public final class ReconnectionHandler implements ErrorHandler {
    public final ConnectionManager connectionManager;
    public final BackoffPolicy backoffPolicy;
    public ReconnectTask retryRequest;
    public String retryTaskId;

    public ReconnectionHandler(ConnectionManager connectionManager, BackoffPolicy backoffPolicy) {
        this.connectionManager = connectionManager;
        this.backoffPolicy = backoffPolicy;
    }

    public final void scheduleRetry() {
        // Does nothing without a retry request, or while a task id shows one is already scheduled,
        // so repeated calls never stack tasks.
        if (retryRequest == null || retryTaskId != null) {
            return;
        }

        long retryMillis = backoffPolicy.nextDelay();

        Object[] args = {retryMillis};
        String message = String.format("Retrying reconnection in %d seconds", args);

        Logger5.info(message);

        // The returned id marks the pending task and blocks further scheduling until
        // onStateChanged or cancelReconnect clears it.
        retryTaskId = connectionManager.scheduleOnce(retryRequest, retryMillis, this);
    }

    /**
     * Cancel a reconnect task if it's set
     */
    public final void cancelReconnect() {
        if (retryRequest == null) {
            return;
        }

        // Resets the backoff policy and cancels the pending task, then clears the id so a later
        // scheduleRetry may run again.
        backoffPolicy.reset();
        connectionManager.cancelTask(retryTaskId);
        retryTaskId = null;
    }

    @Override
    public final void onStateChanged(IncludedLayouts responseState) {
        // Clearing the id on any state change lets the next scheduleRetry call schedule again.
        retryTaskId = null;
    }
}
