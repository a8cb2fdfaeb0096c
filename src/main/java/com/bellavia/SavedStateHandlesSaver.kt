/*
 * Saves and restores state for saved-state handles under one registry key. restoreIfNeeded merges
 * the pending state with what the registry returns for that key and then forces the handles to
 * exist. saveState writes the pending state plus each handle's own non-empty bundle, then lets the
 * next restore run again.
 */
package com.bellavia

import android.os.Bundle

class SavedStateHandlesSaver(
    @JvmField val savedStateRegistry: StateRegistry,
    owner: StoreOwner
) : StateProvider {

    @JvmField val handlesLazy: Lazy<StartOnceAction> = lazy { DispatchingAction(owner, 13).invoke() }
    @JvmField var restored = false
    @JvmField var pendingState: Bundle? = null

    /**
     * Registry entries are put after pending ones, so on a duplicate key the restored value wins.
     * The merge runs at most once until saveState clears restored.
     */
    fun restoreIfNeeded() {
        if (restored) return

        val restoredState = savedStateRegistry.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider")
        val bundle = Bundle()
        val pending = pendingState
        if (pending != null) {
            bundle.putAll(pending)
        }
        if (restoredState != null) {
            bundle.putAll(restoredState)
        }
        pendingState = bundle
        restored = true
        handlesLazy.value
    }

    override fun saveState(): Bundle {
        val bundle = Bundle()
        val pending = pendingState
        if (pending != null) {
            bundle.putAll(pending)
        }

        val handles = handlesLazy.value.handles
        // A handle's bundle replaces any pending entry under the same key. Empty bundles are
        // skipped, so a pending entry under that key is kept.
        for ((key, entry) in handles) {
            val provider = entry.impl.savedStateProvider as StateSaver
            val saveStateBundle = provider.saveState()
            if (!saveStateBundle.isEmpty) {
                bundle.putBundle(key, saveStateBundle)
            }
        }

        restored = false
        return bundle
    }
}
