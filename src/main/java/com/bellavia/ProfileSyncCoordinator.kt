package com.bellavia

/**
 * Coordinates loading, syncing and refreshing the profile (FactoryDispatcher index 5); no caller calls a member of it.
 */
class ProfileSyncCoordinator(
    val profileLoader: ProfileLoader,
    val profileSyncer: ProfileSyncer,
    val profileRefresher: ProfileRefresher,
)
