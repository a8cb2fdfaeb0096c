/*
 * Merges two values. If both are maps whose key sets pass KeySetChecks, they are merged with
 * mergeMaps, and incoming is returned if the keys don't pass or the merge throws. Otherwise the
 * result is p2 unless concatenate is set. With concatenate, two collections are joined as p1's
 * elements followed by p2's, and any other pair keeps p1.
 */
package com.bellavia

import java.util.AbstractCollection
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ListMergeFunction(
    val concatenate: Boolean
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return if (p1 is Map<*, *> && p2 is Map<*, *>) {
            @Suppress("UNCHECKED_CAST")
            val safeExisting = p1 as Map<Any?, Any?>
            @Suppress("UNCHECKED_CAST")
            val incoming = p2 as Map<Any?, Any?>
            if (KeySetChecks.isSupported(safeExisting.keys) && KeySetChecks.isSupported(incoming.keys)) {
                try {
                    SerializationUtils.mergeMaps(
                        safeExisting,
                        incoming,
                        concatenate
                    )
                } catch (e: Exception) {
                    incoming
                }
            } else {
                incoming
            }
        } else if (!concatenate) {
            p2
        } else if (p1 is Collection<*> && p2 is Collection<*>) {
            val merged: AbstractCollection<Any?> = MergedCollection()
            merged.addAll(p1)
            merged.addAll(p2)
            merged
        } else {
            p1
        }
    }
}
