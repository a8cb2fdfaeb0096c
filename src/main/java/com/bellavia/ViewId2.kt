/*
 * Value type wrapping a string id: two instances are equal exactly when their ids are equal,
 * hashCode is the id's hash, and toString joins View(id=, the id and ) through StringUtils.concat.
 */
package com.bellavia

import kotlin.jvm.internal.Intrinsics

public class ViewId2(public final val id: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            val isEqual: Boolean
            if (other is ViewId2) {
                if (Intrinsics.areEqual(this.id, other.id)) {
                    isEqual = true
                } else {
                    isEqual = false
                }
            } else {
                isEqual = false
            }

            return isEqual
        }
    }

    override fun hashCode(): Int {
        return this.id.hashCode()
    }

    override fun toString(): String {
        return StringUtils.concat("View(id=", this.id, ")")
    }
}
