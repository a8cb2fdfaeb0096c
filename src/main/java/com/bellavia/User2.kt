/*
 * Holds a user's id, name, email, anonymous id and a map of extra properties, with value-based
 * equality. `FIELD_NAMES` lists the four named fields by key, with `anonymous_id` in snake case.
 */
package com.bellavia

class User2(
    val id: String?,
    val name: String?,
    val email: String?,
    val additionalProperties: Map<*, *>,
    val anonymousId: String?
) {
    companion object {
        /**
         * `additionalProperties` has no entry here.
         */
        val FIELD_NAMES: Array<out  String> = arrayOf<String>("id", "name", "email", "anonymous_id")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User2) return false
        if (this.id != other.id) return false
        if (this.name != other.name) return false
        if (this.email != other.email) return false
        if (this.anonymousId != other.anonymousId) return false
        // The map is compared by map equality, so two users differ if any extra entry differs.
        if (this.additionalProperties != other.additionalProperties) return false
        return true
    }

    /**
     * Nulls hash as 0, so a user with all fields null and an empty map hashes to 0, because the
     * empty map also hashes to 0.
     */
    override fun hashCode(): Int {
        var _hashCode: Int = ((this.id?.hashCode() ?: 0) * 31) + (this.name?.hashCode() ?: 0)
        _hashCode = (_hashCode * 31) + (this.email?.hashCode() ?: 0)
        _hashCode = (_hashCode * 31) + (this.anonymousId?.hashCode() ?: 0)
        _hashCode = (_hashCode * 31) + this.additionalProperties.hashCode()
        return _hashCode
    }

    override fun toString(): String {
        // Prints the label "Usr" instead of the class name.
        return "Usr(id=" + this.id +
                ", name=" + this.name +
                ", email=" + this.email +
                ", anonymousId=" + this.anonymousId +
                ", additionalProperties=" + this.additionalProperties + ")"
    }
}
