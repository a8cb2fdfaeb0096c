/*
 * Wraps a function so that map() applies it to a read-only map.
 */
package com.bellavia

data class ComputedValueHolder(val compute: (ReadOnlyMap<*, *>) -> Any?) : ComputedValueSource
{
    override fun map(map: ReadOnlyMap<*, *>): Any? = compute.invoke(map)
}
