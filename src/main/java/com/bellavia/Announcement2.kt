package com.bellavia

import com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination
import kotlinx.serialization.Serializable

@Serializable
class Announcement2(
    val homeCardPosition: Int,
    val id: String?,
) : HomeCardDestination() {
    /**
     * Equal only to another Announcement2 with the same position and id; a null id equals only a
     * null id.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || ((other as? Announcement2)?.let {
            if (homeCardPosition == it.homeCardPosition && id == it.id) {
                true
            } else {
                false
            }
        } ?: false)
    }

    override fun hashCode(): Int {
        // Matches equals: a null id adds 0, for example position 2 with a null id hashes to 62.
        return homeCardPosition.hashCode() * 31 + (id?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Announcement(homeCardPosition=$homeCardPosition, id=$id)"
    }
}
