/*
 * An error cause that pairs a message with an integer code, with equality defined over both
 * fields.
 */
package com.bellavia

class ConflictError(
    val message: String,
    @JvmField
    val code: Int
) : ErrorCause() {

    override fun hashCode(): Int {
        // Mixes the same two fields that equals compares, so equal errors hash alike; for example,
        // a message hash of 1 and a code of 2 give 1*31+2 = 33.
        return Integer.hashCode(this.code) + (this.message.hashCode() * 31)
    }

    override fun toString(): String {
        return "ConflictError(message=" + this.message + ", code=" + this.code + ')'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConflictError) {
            return false
        }
        return this.message == other.message && this.code == other.code
    }
}
