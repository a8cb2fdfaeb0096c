/*
 * Interface whose enabled and visible flags default to true unless an implementer overrides them.
 */
package com.bellavia

internal interface Renderer2 {
    val isEnabledByDefault: Boolean
        get() = true

    val isVisibleByDefault: Boolean
        get() = true

    fun isActive(): Boolean

    fun scale(value: Float): Float

    /**
     * Suspends; block receives optional text and an optional integer.
     */
    suspend fun execute(mode: KeyboardInputMode?, block: (CharSequence?, Int?) -> Any?): Any
}
