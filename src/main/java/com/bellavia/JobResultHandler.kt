package com.bellavia

import com.urbanairship.UALog
import androidx.core.util.Consumer as LayoutConsumer

/**
 * Passes on the result of a finished job. A job that asks for a retry after reaching the retry limit
 * is rescheduled for a later time and reported as failed instead.
 */
class JobResultHandler(
    val jobInfo: QueuedJob,
    val attemptCount: Long,
    val scheduler: JobRescheduler,
    val resultCallback: SwitchingConsumer,
) : LayoutConsumer<Any?> {

    override fun accept(value: Any?) {
        val result = value as ResultStatus
        UALog.v("Job finished. Job info: $jobInfo, result: $result")

        val shouldRetry = result == ResultStatus.RETRY
        // Five or more attempts counts as the limit; the count is compared, not incremented, here.
        val retryLimitReached = attemptCount >= 5L
        val shouldAutoExtend = jobInfo.conflictStrategy == JobConflictStrategy.APPEND

        // APPEND jobs keep reporting RETRY past the limit; others are rescheduled after
        // RESCHEDULE_DELAY and the caller sees FAILURE.
        if (shouldRetry && retryLimitReached && !shouldAutoExtend) {
            UALog.v("Job retry limit reached. Rescheduling for a later time. Job info: $jobInfo")
            scheduler.reschedule(jobInfo, JobRescheduler.RESCHEDULE_DELAY)
            resultCallback.accept(ResultStatus.FAILURE)
        } else {
            resultCallback.accept(result)
        }
    }
}
