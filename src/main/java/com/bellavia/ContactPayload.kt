/*
 * Groups a contact's tags, attributes, subscriptions and channels, any of which may be null, and
 * gives the group value equality over all four lists.
 */
package com.bellavia

class ContactPayload(
    val tags: List<TagResponse>?,
    val attributes: List<Attribute>?,
    val subscriptions: List<Subscription>?,
    val channels: List<ContactChannel>?
) : AddMethod() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactPayload) return false
        if (tags != other.tags) return false
        if (attributes != other.attributes) return false
        if (subscriptions != other.subscriptions) return false
        return channels == other.channels
    }

    override fun hashCode(): Int {
        // A null list hashes to 0 while an empty list hashes to 1, and equals also tells them
        // apart, so a null list and an empty list make distinct payloads.
        var result = tags?.hashCode() ?: 0
        result = 31 * result + (attributes?.hashCode() ?: 0)
        result = 31 * result + (subscriptions?.hashCode() ?: 0)
        result = 31 * result + (channels?.hashCode() ?: 0)
        return result
    }

    /**
     * The text begins with "Contact(" rather than the class name.
     */
    override fun toString(): String =
        "Contact(tags=$tags, attributes=$attributes, subscriptions=$subscriptions, channels=$channels)"
}
