package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The bottom navigation's tab events, as a stream the view model shares (BottomNavViewModel's
 * tabEvents); nothing in the tree posts to it yet.
 */
class TabEventsSource {
    private val events = MutableSharedFlow<Any?>()

    fun events(): Flow<Any?> = events.asSharedFlow()
}
