package com.bellavia

/**
 * ScopedLauncher's collector (FlagSuspendLambda kind 1): an active university student gets the
 * University look, everyone else the Default one.
 */
class SessionLookCollector(private val launcher: ScopedLauncher) : suspend (Boolean) -> Unit {
    override suspend fun invoke(university: Boolean) {
        launcher.scope.value = if (university) CartOptions.University else CartOptions.Default
    }
}
