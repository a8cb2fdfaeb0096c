/*
 * Caches one factory-built value per Class for Kotlin reflection's CacheByClass, using a
 * ConcurrentHashMap that clear empties.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.CacheByClass

class ClassKeyedCache<V>(val factory: (Class<*>) -> V) : CacheByClass<V>() {
    val cache = ConcurrentHashMap<Class<*>, V>()

    override fun get(key: Class<*>): V {
        val existing = cache[key]
        if (existing != null) return existing

        val value = factory(key)
        if (value == null) return value
        // When threads race, putIfAbsent keeps the first stored value and every caller returns
        // that one.
        val raced = cache.putIfAbsent(key, value)
        return raced ?: value
    }

    override fun clear() {
        cache.clear()
    }
}
