/*
 * Applies a transform by mode: 0 wraps a listener in a ListenerSubscription with a fresh id taken
 * under a shared lock, 1 stringifies the transform of a KotlinType, and others pass a number
 * divided by one million.
 */
package com.bellavia

import kotlin.reflect.jvm.internal.impl.types.KotlinType

private class SwitchingMapper(private val mode: Int, private val transform: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val listener = p1 as ListenerEvent
                synchronized(ListenerRegistry2.lock) {
                    val id = ListenerRegistry2.nextId
                    ListenerRegistry2.nextId = id + 1
                    return ListenerSubscription(id, listener, transform)
                }
            }
            1 -> {
                return transform(p1 as KotlinType)!!.toString()
            }
            else -> {
                val n = (p1 as Number).toLong()
                // Integer division truncates: 2_500_000 becomes 2.
                return transform(n / 1_000_000L)
            }
        }
    }
}
