package com.bellavia

/**
 * Coordinates the announcements with the app context and the card repository (FactoryDispatcher index 3); no caller calls a member of it.
 */
class AnnouncementCoordinator(
    val appContext: AppContext,
    val cardRepository: CardRepository,
    val announcementRequest: AnnouncementRequest,
)
