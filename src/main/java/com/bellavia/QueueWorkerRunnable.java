/*
 * Drains a work processor's queue: each item is peeked and removed only after the consumer accepts
 * it. The loop stops on interruption, an inactive processor, an empty queue or a rejected item. It
 * then clears the scheduled task under the processor lock and resumes the processor if items
 * remain and the stop was not a rejection.
 */
package com.bellavia;

import com.adobe.marketing.mobile.services.Log;
import kotlin.Unit;

public final class QueueWorkerRunnable implements Runnable {
    public final WorkProcessor processor;

    public QueueWorkerRunnable(WorkProcessor workProcessor) {
        this.processor = workProcessor;
    }

    @Override
    public final void run() {
        boolean resumeNeeded;
        while (true) {
            boolean isInterrupted = Thread.interrupted();
            // Thread.interrupted also clears the flag, and stopping for any of these reasons still
            // allows an auto-resume.
            if (isInterrupted || this.processor.state != ProcessorState.ACTIVE || this.processor.queue.peek() == null) {
                resumeNeeded = true;
                break;
            }
            try {
                Object peek = this.processor.queue.peek();
                if (peek == null) {
                    return;
                }
                if (this.processor.consumer.accept(peek)) {
                    this.processor.queue.poll();
                    continue;
                }
                // A rejected item stays at the head of the queue and blocks the auto-resume.
                resumeNeeded = false;
            } catch (Exception e) {
                // Re-raising the interrupt makes the next pass stop with resumeNeeded true,
                // leaving the failed item queued for a later resume.
                Thread.currentThread().interrupt();
                Log.warning("MobileCore", this.processor.getLogTag(), "Exception encountered while processing item. " + e);
                continue;
            }
            break;
        }
        WorkProcessor workProcessor = this.processor;
        synchronized (workProcessor.lock) {
            // Cleared under the lock before resuming, so resume can schedule a new run.
            workProcessor.scheduled = null;
            if (resumeNeeded && workProcessor.state == ProcessorState.ACTIVE && workProcessor.queue.peek() != null) {
                Log.trace("MobileCore", workProcessor.getLogTag(), "Auto resuming work processor.");
                workProcessor.resume();
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
