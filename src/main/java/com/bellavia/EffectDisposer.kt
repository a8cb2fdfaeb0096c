/*
 * Runs one of four cleanup actions in a(), chosen by mode and applied to the three stored objects.
 * Modes 0 and 1 remove an item from a SnapshotStateList, mode 2 works on a lifecycle and a
 * Ref.ObjectRef, and other modes trim a keyed map. The secondary constructor fixes mode 1 and puts
 * the list in source.
 */
package com.bellavia

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref

class EffectDisposer(
    val source: Any?,
    val value: Any?,
    val target: Any?,
    val mode: Int
) : xq4 {

    constructor(
        value: xm4,
        target: kz9,
        source: SnapshotStateList<*>
    ) : this(
        source,
        value,
        target,
        1
    )

    override fun a() {
        when (mode) {
            0 -> {
                val list = source as SnapshotStateList<Any?>
                val v = value
                list.remove(v)
                (target as me0).d_2.k(v)
            }

            1 -> {
                val navigator = value as xm4
                val entry = target as kz9
                navigator.b().c(entry)
                (source as SnapshotStateList<Any?>).remove(entry)
            }

            2 -> {
                (source as jl8).lifecycle.c(value as bl8)
                // The ref is read when a() runs, not at construction, so its current element is
                // used; a null element is skipped.
                val disposable = (target as Ref.ObjectRef<*>).element as n61?
                disposable?.a()
            }

            else -> {
                val holder = source as i7d
                val key = value
                val removed = holder.b.k(key)
                val entry = target as n7d
                // holder.a changes only when k returned this exact target instance; any other
                // result leaves the maps untouched.
                if (removed === entry) {
                    val maps = holder.a
                    val map = entry.c()
                    if (map.isEmpty()) {
                        maps.remove(key)
                    } else {
                        maps.put(key, map)
                    }
                }
            }
        }
    }
}
