/*
 * Runs as a coroutine body that ignores its scope and returns the notification DAO's getAll
 * result, reached through the owner's event source database.
 */
package com.bellavia

import com.radiusnetworks.flybuy.sdk.notify.operation.NotificationFilter
import com.radiusnetworks.flybuy.sdk.notify.room.dao.getAll
import kotlinx.coroutines.CoroutineScope

/** The notify operation's read of every stored notification. */
internal class NotificationQueryLambda(val owner: NotificationFilter) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        owner.eventSource.database.notificationDao().getAll()
}
