package com.bellavia

/**
 * ScopedLauncher's collector (FlagSuspendLambda kind 1): an active university student makes the
 * app's user type University, everyone else Default.
 */
class SessionLookCollector(private val launcher: ScopedLauncher) : suspend (Boolean) -> Unit {
    override suspend fun invoke(university: Boolean) {
        launcher.scope.value = if (university) AppUserType.University else AppUserType.Default
    }
}
