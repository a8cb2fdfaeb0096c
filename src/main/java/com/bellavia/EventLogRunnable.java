/*
 * Deferred task that appends one named, timestamped event to a request's event log, then finishes
 * that log with the request's toString() as its argument.
 */
package com.bellavia;

public final class EventLogRunnable implements Runnable {
    public final NetworkRequest owner;
    public final String eventName;
    public final long timestamp;

    public EventLogRunnable(NetworkRequest request, String eventName, long j) {
        this.owner = request;
        this.eventName = eventName;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        NetworkRequest request = this.owner;
        RequestEventLog eventLog = request.mEventLog;
        String eventName = this.eventName;
        eventLog.add(timestamp, eventName);
        // Runs after the add, so the log is finished only once the event is in it.
        request.mEventLog.finish(request.toString());
    }
}
