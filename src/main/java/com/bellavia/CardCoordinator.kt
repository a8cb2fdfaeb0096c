package com.bellavia

/**
 * Coordinates the stored cards with the app context (FactoryDispatcher index 2); no caller calls a member of it.
 */
class CardCoordinator(
    val appContext: AppContext,
    val cardRepository: CardRepository,
    val databaseIdleWaiter: DatabaseIdleWaiter,
)
