package com.bellavia

/**
 * One entry of the menu repository's cache: the result of a menu load and the cache time key
 * (MenuLoader2.cacheKey) it was loaded under.
 */
data class IteratorItem(val timeKey: Long, val result: BaseResource)
