package com.bellavia;

/**
 * Receives the outcome of a task: onComplete on success, onError with the failure.
 */
public abstract class ResultCallback2 {
    /**
     * Result of the task completed successfully.
     */
    public abstract void onComplete();

    /**
     * Error occurred while executing task.
     *
     * @param e error specifying error occurred while performing task
     */
    public abstract void onError(Throwable e);
}
