package com.bellavia

import kotlinx.coroutines.CoroutineDispatcher

/**
 * FactoryDispatcher index 25 builds it from the result collector and the cache-policy dispatcher
 * (the sibling of TokenRefresher, index 26); no caller calls a member of it.
 */
class ConfigReader(
    val resultCollector: ResultCollector,
    val dispatcher: CoroutineDispatcher,
)
