/*
 * Adds every entry from paramsProvider.buildParams() to the given map; both mode branches behave
 * the same.
 */
package com.bellavia

class ParamsMapPutter(
    private val paramsProvider: ParamsProvider2,
    private val mode: Int
) : (MutableMap<Any, Any>) -> Unit {

    override fun invoke(map: MutableMap<Any, Any>) {
        when (mode) {
            0 -> map.putAll(paramsProvider.buildParams())
            else -> map.putAll(paramsProvider.buildParams())
        }
    }
}
