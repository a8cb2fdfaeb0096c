package com.bellavia

/**
 * The repository module's single over the order-submitted sender and the app preferences; it
 * holds what it is given.
 */
class StatelessWidgetProvider(
    val notificationSender: NotificationSender,
    val preferencesStore: PreferencesStore
)
