/*
 * Clears the pending request id whenever a task completes, whatever its result; the other fields
 * are only held.
 */
package com.bellavia;

public final class SyncRequestHandler implements ErrorHandler {

    public SplitsStorageContainer splitsStorage;
    public CallbackOne syncRequest;
    public String pendingRequestId;

    @Override
    public final void onComplete(IncludedLayouts completed) {
        pendingRequestId = null;
    }
}
