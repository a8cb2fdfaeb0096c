package com.bellavia

/**
 * AppModule's redirect handler over the attempt coordinator and the config updater. No caller
 * calls a member of it yet, so it has its constructor only.
 */
class RedirectHandler(
    val attemptCoordinator: AttemptCoordinator,
    val configUpdater: ConfigUpdater,
)
