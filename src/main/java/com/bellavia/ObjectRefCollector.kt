package com.bellavia

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class ObjectRefCollector(val holder: Ref.ObjectRef<Any?>, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Mode 0: store the value, then throw SuspendException
                holder.element = value
                // Throwing ends collection once the first value is held, so mode 0 keeps at most
                // one element.
                throw SuspendException(this)
            }
            1 -> {
                // Mode 1: store the value, then throw SuspendException
                holder.element = value
                // Mode 1 behaves exactly like mode 0, keeping the first value and aborting the
                // flow.
                throw SuspendException(this)
            }
            else -> {
                // Other modes: accept a value only while the holder is still unset
                val current = holder.element
                // A second value arriving means the flow is not single-valued, so the holder goes
                // back to uninitialized before stopping.
                if (current !== uninitialized) {
                    // Already have a value - reset the holder and stop
                    holder.element = uninitialized
                    throw SuspendException(this)
                }

                // Normal emit - store value
                holder.element = value
                // The first value is kept and collection continues, so a later value can reach the
                // check above.
                return
            }
        }
    }
}
