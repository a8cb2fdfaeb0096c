/*
 * A PagingSource that reports the key given at construction as its item key.
 */
package com.bellavia

internal class KeyedValue(private val key: Any, requiredSize: Int): PagingSource(requiredSize) {
  override fun itemKey() = key
}
