package com.bellavia

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the pickup-arrival order side and the application scope that work on it (the sign-out's
 * reset) is launched in.
 */
class ConfigFetcher(val orderRepository: OrderRepository6, scope: CoroutineScope) {
    val coroutineScope: CoroutineScope = scope
}
