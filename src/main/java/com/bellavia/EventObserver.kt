package com.bellavia

import androidx.lifecycle.Observer

/**
 * Observes a one-shot event stream (an [EventChannel], which already delivers each event once) and
 * hands each non-null event to [onEvent].
 */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<T?> {
    override fun onChanged(value: T?) {
        value?.let(onEvent)
    }
}
