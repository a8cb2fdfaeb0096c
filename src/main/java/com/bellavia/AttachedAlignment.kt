/*
 * Holds two alignments taken from ViewUtils3.TOP_BIAS, with expandedAlignment set from
 * minimizedAlignment, and compares instances by value. equals checks identity, then type, then
 * each field in turn; hashCode passes minimizedAlignment.a and a constant false's hash times 31 to
 * HashCodes.combine, then adds expandedAlignment.a's hash.
 */
package com.bellavia

class AttachedAlignment {
    val minimizedAlignment = ViewUtils3.TOP_BIAS
    val expandedAlignment = minimizedAlignment

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is AttachedAlignment) {
            return false
        } else {
            val that = other as AttachedAlignment
            if (!this.minimizedAlignment.equals(that.minimizedAlignment)) {
                return false
            } else {
                return this.expandedAlignment.equals(that.expandedAlignment)
            }
        }
    }

    override fun hashCode(): Int {
        // Constant false that matches the alwaysMinimize=false text in toString; no such field is
        // stored.
        val alwaysMinimize: Boolean = false
        val result = HashCodes.combine(this.minimizedAlignment.a, alwaysMinimize.hashCode() * 31, 31)
        return this.expandedAlignment.a.hashCode() + result
    }

    override fun toString(): String = "Attached(alwaysMinimize=false, minimizedAlignment=${this.minimizedAlignment}, expandedAlignment=${this.expandedAlignment})"
}
