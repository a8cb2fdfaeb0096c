package com.bellavia

import kotlinx.coroutines.CoroutineDispatcher

/**
 * FactoryDispatcher index 26 builds it from the result collector and the cache-policy dispatcher;
 * LeaderboardViewModel holds it, and no caller calls a member of it.
 */
class TokenRefresher(
    val resultCollector: ResultCollector,
    val dispatcher: CoroutineDispatcher,
)
