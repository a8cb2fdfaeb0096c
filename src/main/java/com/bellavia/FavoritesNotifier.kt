package com.bellavia

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** What a notifier tells its listeners has changed. */
enum class NotificationType {
    FAVORITES_CHANGED,
}

/**
 * Tells listeners that the customer's data changed (AddFavoriteRestaurantUseCase publishes
 * FAVORITES_CHANGED after a favourite restaurant is saved); listeners collect [notifications].
 */
class FavoritesNotifier {
    private val events = MutableSharedFlow<NotificationType>(extraBufferCapacity = 1)

    val notifications: SharedFlow<NotificationType> = events.asSharedFlow()

    fun publish(type: NotificationType) {
        events.tryEmit(type)
    }
}
