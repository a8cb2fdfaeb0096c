/*
 * Holds four callback task lists, for errors, breadcrumbs, sessions and sends, as copy-on-write
 * lists that allow iteration while other threads change them.
 */
package com.bellavia

import java.util.concurrent.CopyOnWriteArrayList

data class CallbackState(
    val onErrorTasks: CopyOnWriteArrayList<*> = CopyOnWriteArrayList<Any>(),
    val onBreadcrumbTasks: CopyOnWriteArrayList<*> = CopyOnWriteArrayList<Any>(),
    val onSessionTasks: CopyOnWriteArrayList<*> = CopyOnWriteArrayList<Any>(),
    val onSendTasks: CopyOnWriteArrayList<*> = CopyOnWriteArrayList<Any>()
)
