/*
 * Holds a required session sample rate and optional replay and profiling rates; toString labels
 * them Configuration.
 */
package com.bellavia

data class SessionSampleRates(
    val sessionSampleRate: Number,
    val sessionReplaySampleRate: Number?,
    val profilingSampleRate: Number?
) {
    override fun toString(): String {
        return "Configuration(sessionSampleRate=$sessionSampleRate, sessionReplaySampleRate=$sessionReplaySampleRate, profilingSampleRate=$profilingSampleRate)"
    }
}
