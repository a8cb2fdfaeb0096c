package com.bellavia

/**
 * Kind 0 loads through primary and any other kind through secondary.
 */
class DualSuspendLambda(private val state: OrderRepository2, private val key: String, private val kind: Int) {
    /** Loads [key] through the selected loader; returns null when that loader is not set. */
    suspend fun invokeSuspend(): Any? {
        when (kind) {
            0 -> {
                val loader = state.primary as KeyLoader? ?: return null
                loader.loadByKey(key)
            }
            else -> {
                val loader = state.secondary as KeyLoader? ?: return null
                loader.loadByKey(key)
            }
        }
        // Unit marks that a load was started; it is not the loader's result.
        return Unit
    }
}
