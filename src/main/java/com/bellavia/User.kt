/*
 * Value type for a user's identity fields plus free-form properties, with REQUIRED_KEYS naming the
 * snake_case keys for them.
 */
package com.bellavia

data class User(
    val id: String? = null,
    val name: String? = null,
    val email: String? = null,
    val additionalProperties: Map<String, Any?>,
    val anonymousId: String? = null,
) {

    // anonymousId is hashed before additionalProperties
    override fun hashCode(): Int {
        // Null fields hash as 0, consistent with data class equals treating two nulls as equal.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (anonymousId?.hashCode() ?: 0)
        result = 31 * result + additionalProperties.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the Usr prefix and places anonymousId ahead of additionalProperties, unlike the
        // declared order.
        return "Usr(id=$id, name=$name, email=$email, anonymousId=$anonymousId, additionalProperties=$additionalProperties)"
    }

    internal companion object {
        @JvmField
        internal val REQUIRED_KEYS = arrayOf("id", "name", "email", "anonymous_id")
    }
}
