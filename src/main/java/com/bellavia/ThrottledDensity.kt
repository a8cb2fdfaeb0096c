/*
 * Density that forwards every conversion and metric to a delegate, with a readiness gate added.
 * reset locks the mutex and clears both flags. markReady or markCancelled sets a flag and unlocks
 * the mutex, and awaitReady suspends until that happens. It then reports whether the gate was made
 * ready rather than cancelled. If reset has not run, awaitReady does not wait.
 */
package com.bellavia

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import kotlinx.coroutines.sync.Mutex

class ThrottledDensity(val delegate: Density) : Density {
    val gate = Mutex(false)
    /**
     * Only reset clears these flags.
     */
    var isReady = false
    var isCancelled = false

    override val density: Float get() = delegate.density

    override fun Dp.roundToPx(): Int = with(delegate) { this@roundToPx.roundToPx() }

    override fun TextUnit.toPx(): Float = with(delegate) { this@toPx.toPx() }

    override fun Int.toDp(): Dp = with(delegate) { this@toDp.toDp() }

    override fun Float.toDp(): Dp = with(delegate) { this@toDp.toDp() }

    override val fontScale: Float get() = delegate.fontScale

    override fun Dp.toSp(): TextUnit = with(delegate) { this@toSp.toSp() }

    override fun Dp.toPx(): Float = with(delegate) { this@toPx.toPx() }

    override fun DpSize.toSize(): Size = with(delegate) { this@toSize.toSize() }

    override fun TextUnit.toDp(): Dp = with(delegate) { this@toDp.toDp() }

    override fun Float.toSp(): TextUnit = with(delegate) { this@toSp.toSp() }

    override fun Size.toDpSize(): DpSize = with(delegate) { this@toDpSize.toDpSize() }

    fun markCancelled() {
        isCancelled = true
        // The gate is released only when it is locked (someone is waiting).
        if (gate.isLocked) gate.unlock(null)  // wake if someone's awaiting right now
    }

    fun markReady() {
        isReady = true
        if (gate.isLocked) gate.unlock(null)
    }


    /**
     * reset suspends if the gate is already locked, until a mark call releases it.
     */
    suspend fun reset() {
        gate.lock()
        isReady = false
        isCancelled = false
    }

    suspend fun awaitReady(): Boolean {
        // Once cancelled and not ready, this returns false without waiting.
        if (isReady || isCancelled) return isReady

        // Lock then unlock only waits for the release. For example, after reset, markReady sets
        // isReady and unlocks, and this call acquires, releases and returns true.
        gate.lock()
        gate.unlock(null)
        return isReady
    }
}
