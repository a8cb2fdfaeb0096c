/*
 * Copies another CreationExtras' entries at construction, empty by default; get returns the stored
 * value for a key, or null.
 */
package com.bellavia

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) :
    CreationExtras() {

    init {
        this.map.putAll(initialExtras.map)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> get(key: CreationExtras.Key<T>): T? {
        return map[key] as T?
    }
}
