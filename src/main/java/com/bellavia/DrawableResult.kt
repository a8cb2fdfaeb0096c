/*
 * Holds one finished image load whose output is a Drawable, with its request, data origin, memory
 * and disk cache keys and two flags. Equality compares all seven fields, and hashCode folds them
 * in the same order, so equal results hash alike.
 */
package com.bellavia

import android.graphics.drawable.Drawable
import coil.memory.MemoryCache

class DrawableResult(
    override val drawable: Drawable,
    override val request: LoadRequest,
    @JvmField val dataSource: DataOrigin,
    @JvmField val cacheKey: MemoryCache.Key?,
    @JvmField val diskCacheKey: String?,
    @JvmField val isSampled: Boolean,
    @JvmField val isPlaceholderCached: Boolean
) : LoadResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is DrawableResult) {
            // dataSource is compared by identity, so two distinct but equal DataOrigin instances
            // make the results unequal.
            if (drawable == other.drawable && request == other.request && dataSource === other.dataSource &&
                cacheKey == other.cacheKey && diskCacheKey == other.diskCacheKey &&
                isSampled == other.isSampled && isPlaceholderCached == other.isPlaceholderCached
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode() * 31
        result = (request.hashCode() + result) * 31
        result = (dataSource.hashCode() + result) * 31
        result = (result + (cacheKey?.hashCode() ?: 0)) * 31
        // Each earlier field is added and then multiplied by 31; isPlaceholderCached's hash is
        // added last with no further multiply.
        val combined = HashCodes.addBoolean((result + (diskCacheKey?.hashCode() ?: 0)) * 31, 31, isSampled)
        return isPlaceholderCached.hashCode() + combined
    }
}
