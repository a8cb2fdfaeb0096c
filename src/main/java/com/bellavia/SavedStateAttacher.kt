/*
 * Registers the holder's provider in a registry under the key while following a lifecycle. attach
 * throws if already attached. Otherwise it passes itself to lifecycle.a, and ON_DESTROY clears the
 * flag and passes itself to the owner lifecycle's c.
 */
package com.bellavia

import androidx.lifecycle.Lifecycle.Event as LifecycleEvent

class SavedStateAttacher(
    val key: String,
    val holder: SavedStateHolder,
) : el8, AutoCloseable {
    override fun H(lifecycleOwner: jl8, event: LifecycleEvent) {
        if (event == LifecycleEvent.ON_DESTROY) {
            attached = false
            lifecycleOwner.lifecycle.c(this)
        }
    }

    var attached = false

    override fun close() {}

    fun attach(registry: x7d, lifecycle: uk8) {
        check(!attached) { "Already attached to lifecycleOwner" }
        attached = true
        lifecycle.a(this)
        val stateProvider = holder.handle.provider as StateSaver
        registry.c(key, stateProvider)
    }
}
