/*
 * Gives each Class its own SoftCache, created holding an empty soft reference.
 */
package com.bellavia

import java.lang.ref.SoftReference

class SoftRefClassValue : ClassValue<SoftCache>() {
    override fun computeValue(type: Class<*>): SoftCache {
        return SoftCache().apply { cachedValue = SoftReference(null) }
    }
}
