/*
 * Reads the value at index from an OrderItemSource item: kinds 0 to 3 all use valueAt, and every
 * other kind uses alternateValueAt.
 */
package com.bellavia

import kotlin.jvm.internal.Lambda

class IndexedSelector(val index: Int, val kind: Int) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? =
        when (kind) {
            0 -> (item as OrderItemSource).valueAt(index)
            1 -> (item as OrderItemSource).valueAt(index)
            2 -> (item as OrderItemSource).valueAt(index)
            3 -> (item as OrderItemSource).valueAt(index)
            else -> (item as OrderItemSource).alternateValueAt(index)
        }
}
