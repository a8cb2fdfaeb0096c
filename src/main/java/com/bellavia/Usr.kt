/*
 * Stores a user's id, name, email, anonymous id and a map of extra properties. equals and hashCode
 * cover all five fields, so two instances are equal only when every field is equal, the map
 * included. toString prints anonymousId before additionalProperties, not in constructor order.
 */
package com.bellavia

class Usr(
    val id: String?,
    val name: String?,
    val email: String?,
    val additionalProperties: Map<String, Any?>,
    val anonymousId: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Usr) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (email != other.email) return false
        if (anonymousId != other.anonymousId) return false
        if (additionalProperties != other.additionalProperties) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0. Each step multiplies by 31, so the order of the fields changes the
        // hash.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (anonymousId?.hashCode() ?: 0)
        result = 31 * result + additionalProperties.hashCode()
        return result
    }

    override fun toString(): String =
        "Usr(id=" + id + ", name=" + name + ", email=" + email + ", anonymousId=" + anonymousId +
            ", additionalProperties=" + additionalProperties + ")"

    public companion object {
        /**
         * Lists four names, with anonymous_id in snake_case. additionalProperties has no entry.
         */
        public val FIELD_NAMES: Array<String> = arrayOf("id", "name", "email", "anonymous_id")
    }
}
