package com.bellavia

/** Where a menu load reads from: the cached menu or the network. */
enum class ResourceSource {
    MEMORY,
    NETWORK,
}
