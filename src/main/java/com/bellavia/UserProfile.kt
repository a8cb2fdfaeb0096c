/*
 * Holds a user's identity fields and extra properties, comparing by value over all five
 * properties.
 */
package com.bellavia

class UserProfile(val userId: String?, val userName: String?, val email: String?, val additionalProperties: Map<String, Any>, val anonymousId: String?) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserProfile) return false
    return userId == other.userId && userName == other.userName && email == other.email &&
      anonymousId == other.anonymousId && additionalProperties == other.additionalProperties
  }
  override fun hashCode(): Int {
    // A null field adds 0. The map hash is added last without the 31 multiplier, so a profile
    // whose four strings are all null hashes to just its map's hash.
    var result = (userId?.hashCode() ?: 0) * 31
    result = (result + (userName?.hashCode() ?: 0)) * 31
    result = (result + (email?.hashCode() ?: 0)) * 31
    result = (result + (anonymousId?.hashCode() ?: 0)) * 31
    return additionalProperties.hashCode() + result
  }
  /**
   * Prints as Usr(...), and the order of fields differs from the constructor's order.
   */
  override fun toString() = "Usr(id=$userId, name=$userName, email=$email," +
    " anonymousId=$anonymousId, additionalProperties=$additionalProperties)"
  companion object {
    @JvmField
    val RESERVED_KEYS = arrayOf("id", "name", "email", "anonymous_id")
  }
}
