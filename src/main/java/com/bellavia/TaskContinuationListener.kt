@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.UnexpectedError

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.SafeContinuation

/**
 * Connects a Play Services Task to a coroutine; failures resume normally with an error value
 * instead of throwing.
 */
internal class TaskContinuationListener(
    val continuation: SafeContinuation<Any?>
) : OnFailureListener, OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        // An unsuccessful completion resumes with null instead of throwing.
        val value = if (task.isSuccessful) task.result else null
        continuation.resumeWith(Result.success(value))
    }

    override fun onFailure(exception: Exception) {
        // The exception is wrapped as an Failure value, so the caller has to check the result
        // type rather than catch an exception.
        continuation.resumeWith(Result.success(Failure(UnexpectedError(exception))))
    }
}
