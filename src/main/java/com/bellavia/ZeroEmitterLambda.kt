/*
 * Zeroes primaryCount when level is 0, otherwise secondaryCount, even for negative levels.
 */
package com.bellavia

suspend fun resetCount(level: Int, emitZeroState: ZeroEmitterOwner) {
    if (level == 0) emitZeroState.primaryCount.set(0) else emitZeroState.secondaryCount.set(0)
}
