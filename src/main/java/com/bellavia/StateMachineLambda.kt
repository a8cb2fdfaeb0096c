/*
 * Runs one step for a TaskRunner as a no-argument lambda. caseId 0 re-resolves the runner's config
 * and may start the pending task on a new thread; any other caseId moves the task through its
 * phases and schedules the next attempt.
 */
package com.bellavia

import kotlin.jvm.internal.Lambda

class StateMachineLambda : Lambda<Unit>, () -> Unit {

    val owner: TaskRunner

    val caseId: Int

    constructor(owner: TaskRunner, caseId: Int) : super(0) {
        this.caseId = caseId
        this.owner = owner
    }

    override operator fun invoke() {
        when (caseId) {
            0 -> refreshConfig()
            else -> advance()
        }
    }

    private fun advance() {
        val task = owner.pending
        val retries = owner.retryCounter
        // pending is cleared before any early return, so the reset and pause paths drop the task
        // taken above.
        owner.pending = null
        val state = owner.currentState
        val priority = owner.priority
        if (state.phase == Phase.DONE && priority == Priority.LAZY) {
            owner.updateState(TaskState(Phase.INIT, 0))
            return
        }
        val attempts = retries.attempts
        // Counts of 0 to 5 continue, while 6 or more pauses and resets the count.
        if (attempts > 5) {
            // Too many attempts: pause and start counting again.
            owner.finishRun()
            retries.attempts = 0
            owner.updateState(TaskState(Phase.PAUSE, 0))
            return
        }
        val next = StateMachineLambda(owner, 0)
        // With no task, the run is finished and refreshConfig runs at once on this thread through
        // a case-0 instance.
        if (task == null) {
            owner.finishRun()
            next()
            return
        }
        owner.updateState(
            if (attempts == 0)
                TaskState(Phase.START, 0)
            else
                TaskState(Phase.RETRY, 0)
        )
        owner.prepare()
        // The task is marked not in progress before scheduling; refreshConfig checks this flag
        // before starting a thread.
        task.inProgress = false
        val attempt = retries.nextAttempt()
        owner.attempt = attempt
        owner.schedule(task, attempt.delay, TaskRequests.defaultOptions)
        owner.send(TaskRequests.build(task.id, owner.localConfig))
    }

    private fun refreshConfig() {
        val localConfig = owner.localConfig
        owner.applyConfig(localConfig, owner.container.resolve(owner.source, owner.name, localConfig))
        val task = owner.pending
        if (task != null && !task.inProgress) {
            Thread(TaskRunnable(5, owner, task)).start()
        }
    }
}
