package com.bellavia

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Hands an isReadyToPay task's answer to [callback]: ready only when the task succeeded with true. */
class ReadyToPayListener(val task: Task<Boolean>, val callback: (Boolean) -> Unit) : OnCompleteListener<Boolean> {
    override fun onComplete(completed: Task<Boolean>) {
        callback(task.isSuccessful && task.result == true)
    }
}
