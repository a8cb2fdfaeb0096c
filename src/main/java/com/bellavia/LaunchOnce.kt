package com.bellavia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches [block] in the view model's scope under [key], once: a later call with the same key
 * starts nothing, unless [restart] is true, which cancels the earlier job and launches again.
 * The job is kept among the view model's closeables, so it ends when the view model is cleared.
 */
fun ViewModel.launchOnce(key: String, restart: Boolean, block: suspend CoroutineScope.() -> Unit) {
    val earlier = getCloseable<LaunchedJob>(key)
    if (earlier != null) {
        if (!restart) return
        earlier.job.cancel()
    }
    addCloseable(key, LaunchedJob(viewModelScope.launch(block = block)))
}

private class LaunchedJob(val job: Job) : AutoCloseable {
    override fun close() = job.cancel()
}
