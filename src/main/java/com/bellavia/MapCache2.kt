/*
 * Keeps an AppConfig2 store, built either from a caller's MapBuilder or from
 * EmptyValueMap.INSTANCE, and resolves keys by checking its flows map before its base map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.collections.builders.MapBuilder

public class MapCache2 {
  @JvmField
  public val store: AppConfig2

  @JvmField
  public val extras: LinkedHashMap<String, Any> = LinkedHashMap<String, Any>()

  public constructor(base: MapBuilder<String, Any>) {
    this.store = AppConfig2(base)
  }

  public constructor() {
    this.store = AppConfig2(EmptyValueMap.INSTANCE)
  }

  // Prefers a non-null flow value, else the stored value; a type mismatch drops the key everywhere.
  @Suppress("UNCHECKED_CAST")
  public fun lookup(key: String): Any? {
    // These casts sit outside the try, so a map of another type throws instead of clearing the
    // key.
    val base = store.base as LinkedHashMap<String, Any?>
    val flows = store.flows as LinkedHashMap<String, Any?>
    fun baseValue(): Any? = base[key]
    try {
      val flow = flows.get(key) as NestedCloudStorageException?
      return ((flow as ObservableValue?)?.value ?: baseValue())
    } catch (e: ClassCastException) {
      // With the key gone from base, cache and flows, both this call and the next lookup of the
      // key return null.
      base.remove(key)
      (store.cache as LinkedHashMap<String, Any?>).remove(key)
      flows.remove(key)
    }
    return null
  }
}
