/*
 * Chooses a sampling rate: the first of the local override and then the remote setting that is
 * present and lies between 0 and 1 inclusive, and otherwise 1.0.
 */
package com.bellavia

class RolloutSettings(
    private val localOverrideSettings: RolloutSetting,
    private val remoteSettings: RolloutSetting,
) {

    fun resolveSamplingRate(): Double {
        val override = localOverrideSettings.value()
        // For example, an override of 1.5 is skipped and a remote value of 0.25 is returned.
        if (override != null && override.toDouble() >= 0.0 && override.toDouble() <= 1.0) {
            return override.toDouble()
        }

        val remote = remoteSettings.value()
        if (remote != null && remote.toDouble() >= 0.0 && remote.toDouble() <= 1.0) {
            return remote.toDouble()
        }

        return 1.0
    }

    suspend fun applySettings() {
        // The local refresh finishes before the remote one starts.
        localOverrideSettings.update()
        remoteSettings.update()
    }
}
