/*
 * Holds a user's id, name, email, anonymous id and extra properties as a data class whose hash and
 * text form are written by hand.
 */
package com.bellavia

public data class UserInfo(
    public val id: String?,
    public val name: String?,
    public val email: String?,
    public val additionalProperties: Map<*, *>,
    public val anonymousId: String?,
) {
    // Hashes in field order (id, name, email, anonymousId, additionalProperties), not constructor order.
    public override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + (email?.hashCode() ?: 0)
        result = result * 31 + (anonymousId?.hashCode() ?: 0)
        // Nulls count as 0 and the map is added after the rest are folded with 31, so all four
        // fields null and an empty map give 0.
        return additionalProperties.hashCode() + result * 31
    }

    public override fun toString(): String =
        "Usr(id=" + id + ", name=" + name + ", email=" + email + ", anonymousId=" + anonymousId + ", additionalProperties=" + additionalProperties + ")"

    public companion object {
        /**
         * Four names only, with the anonymous id as anonymous_id and no entry for
         * additionalProperties.
         */
        public val fieldNames: Array<String> = arrayOf("id", "name", "email", "anonymous_id")
    }
}
