/*
 * Holds one required session sample rate and two optional replay and profiling rates, printed
 * under the label Configuration.
 */
package com.bellavia

data class SampleRateConfiguration(
    val sessionSampleRate: Number,
    val sessionReplaySampleRate: Number?,
    val profilingSampleRate: Number?,
) {
    override fun toString(): String =
        "Configuration(sessionSampleRate=" + sessionSampleRate +
            ", sessionReplaySampleRate=" + sessionReplaySampleRate +
            ", profilingSampleRate=" + profilingSampleRate + ")"
}
