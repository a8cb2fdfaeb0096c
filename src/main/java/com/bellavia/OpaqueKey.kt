/*
 * Wraps a string key in a value type compared by its content.
 */
package com.bellavia

data class OpaqueKey(val key: String)
