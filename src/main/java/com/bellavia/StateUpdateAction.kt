package com.bellavia

/**
 * Copies the new registry, key, saver, value and inputs into the state holder and re-registers
 * the holder when the registry or the key changed while an entry was attached.
 */
class StateUpdateAction(
    val state: StateHolder,
    val config: StateConfig,
    val status: ParamsProvider,
    val tag: String,
    val value: Any?,
    val items: Array<Any?>,
) : Function0<Unit> {
    /**
     * Only a change of registry or key forces re-registration; config, value and items are copied
     * every time without touching the entry.
     */
    override fun invoke() {
        var stateNeedsUpdate = false
        if (state.params != status) {
            state.params = status
            stateNeedsUpdate = true
        }

        if (state.tag != tag) {
            state.tag = tag
            stateNeedsUpdate = true
        }

        state.config = config
        state.value = value
        state.items = items

        // An attached entry is dropped and registered again under the new registry or key.
        val listener = state.listener
        // Disposing first and clearing the listener before refresh keeps refresh from seeing the
        // stale entry.
        if (listener != null && stateNeedsUpdate) {
            (listener as RegistryEntry).dispose()
            state.listener = null
            state.refresh()
        }
    }
}
