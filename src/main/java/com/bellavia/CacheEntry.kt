package com.bellavia

/** A cached response: [data] as stored at [cachedAt] (epoch millis), served while [ttl] millis have not passed. */
class CacheEntry(
    val data: Any?,
    val cachedAt: Long,
    val ttl: Long,
)
