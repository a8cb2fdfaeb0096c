package com.bellavia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.WeakHashMap

/** Each view model's jobs by name; weak keys, so a view model that is gone leaves no entry. */
private val namedJobs = WeakHashMap<ViewModel, MutableMap<String, Job>>()

/**
 * Launches [block] in the view model's scope under [name], so at most one job of that name runs:
 * with [restart] a job of that name still running is cancelled first; without it the running one
 * is kept and nothing new starts.
 */
fun launchNamedJob(viewModel: ViewModel, name: String, restart: Boolean, block: suspend CoroutineScope.() -> Unit): Job =
    synchronized(namedJobs) {
        val jobs = namedJobs.getOrPut(viewModel) { mutableMapOf() }
        val running = jobs[name]
        if (running != null && running.isActive && !restart) return running
        running?.cancel()
        viewModel.viewModelScope.launch(block = block).also { jobs[name] = it }
    }

/** The job last launched under [name] in the view model, or null; a caller may join it to wait for it. */
fun namedJob(viewModel: ViewModel, name: String): Job? =
    synchronized(namedJobs) { namedJobs[viewModel]?.get(name) }
