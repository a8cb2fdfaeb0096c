/*
 * Three send paths share one settings holder and callback. schedule keeps a single repeating job
 * whose ID it stores, sendPending builds a job, enqueues it on a private queue and drains it, and
 * flush submits a one-off job directly to the scheduler. The enabled flag gates only sendPending
 * and flush, and destroy shuts the queue and cancels the stored job.
 */
package com.bellavia;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sends queued batches on demand and on a repeating schedule.
 */

public final class ScheduledBatchSender implements BatchSink {

    public final TaskScheduler scheduler;
    public final SettingsHolder settings;
    public final JobQueue queue;
    /**
     * Passed as the repeat interval to scheduleRepeating; the initial delay is the separate
     * literal 5.
     */
    public final long intervalSeconds = 3600L;
    public final AtomicBoolean enabled = new AtomicBoolean(true);
    public String jobId = null;
    public final BatchCallback callback;

    public ScheduledBatchSender(TaskScheduler scheduler, SettingsHolder settings) {
        this.scheduler = scheduler;
        this.settings = settings;
        this.queue = new JobQueue(scheduler, new FixedDelay(1L), 3);
        this.callback = new BatchCallback(this, 7);
    }

    // Cancels any previous job, then schedules repeating sends with an initial delay of 5
    @Override
    public void schedule() {
        if (jobId != null) {
            scheduler.cancelTask(jobId);
        }
        BatchJob action = ((BatchConfig) settings.config).createJob();
        jobId = scheduler.scheduleRepeating(
                action,
                5L,
                intervalSeconds,
                callback);
    }

    @Override
    public void sendPending() {
        if (!enabled.get()) return;

        BatchConfig config = (BatchConfig) settings.config;
        // Builds the job from the config's store, uploader and options directly, while schedule
        // and flush use createJob.
        BatchJob action = new BatchJob((BatchStore) config.store, (BatchUploader) config.uploader, (BatchSettings) config.options);
        queue.enqueue(action, callback);
        queue.drain();
    }

    @Override
    public void flush() {
        if (!enabled.get()) return;

        BatchJob action = ((BatchConfig) settings.config).createJob();
        scheduler.submitTask(action, callback);
    }

    @Override
    public void destroy() {
        queue.shutdown();
        if (jobId != null) {
            scheduler.cancelTask(jobId);
            // Clearing jobId lets a later schedule skip cancelling a job that is already gone.
            jobId = null;
        }
    }
}
