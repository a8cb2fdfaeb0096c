/*
 * Two suspend helpers that collect a flow into a PermissionCollector bound to this manager, tagged
 * 0 for repository and 1 for updates.
 */
package com.bellavia

internal suspend fun PermissionManager.collectRepositoryUpdates() =
    FlowUtils.l(SuspendSwitchLambda(repository, null, 28))
        .collect(PermissionCollector(this, 0))

internal suspend fun PermissionManager.collectUpdates() =
    updates.collect(PermissionCollector(this, 1))
