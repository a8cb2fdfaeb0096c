/*
 * Converts a six-field badge description to and from a structured encoding. The descriptor fixes
 * each property's index, the element serializers in a follow that same order, and f writes the
 * properties in index order before ending the structure. g reads indexes until it gets -1, storing
 * each value and setting bit n of a mask for index n. It then builds the object from the mask and
 * values, so any property never read stays null, or 0 for badgeYear.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bellavia

import kotlinx.serialization.KSerializer as KSerializer2
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor as ArrayDequeState

object LeaderboardBadgeDescriptionSerializer : ul6<LeaderboardBadgeDestination> {
    /**
     * Element positions here are the indexes used by f and g and by the serializer array from a;
     * reordering one of the three without the others mismatches fields.
     */
    private val descriptor: hjd =
        ArrayDequeState("com.bellavia.ordering.ui.fragment.leaderboards.landing.LeaderBoardDestination.LeaderboardBadgeDescription", this, 6).apply {
            b("title", false)
            b("badgeYear", false)
            b("badgeSlot", false)
            b("imageUrl", false)
            b("achievementDate", false)
            b("description", false)
        }

    /**
     * Position 1, badgeYear, uses on7; the other five positions are strings, in descriptor order.
     */
    override fun a(): Array<KSerializer2<*>> {
        return arrayOf(
            StringSerializer2, on7, StringSerializer2, StringSerializer2,
            StringSerializer2, StringSerializer2
        )
    }

    override fun e(): hjd {
        return this.descriptor
    }

    override fun f(encoder: nsb, value: LeaderboardBadgeDestination) {
        val composite = encoder.q(this.descriptor)
        composite.R(this.descriptor, 0, value.title)
        composite.I(1, value.badgeYear, this.descriptor)
        composite.R(this.descriptor, 2, value.badgeSlot)
        composite.R(this.descriptor, 3, value.imageUrl)
        composite.R(this.descriptor, 4, value.achievementDate)
        composite.R(this.descriptor, 5, value.description)
        composite.T(this.descriptor)
    }

    /**
     * Example: for input holding only title and description, the mask ends as 1 or 32 = 33, and
     * the other four values keep their start values.
     */
    override fun g(decoder: j54): LeaderboardBadgeDestination {
        val d = decoder.j(this.descriptor)
        var badgeYear = 0
        var description: String? = null
        var mask = 0
        var title: String? = null
        var achievementDate: String? = null
        var badgeSlot: String? = null
        var imageUrl: String? = null
        while (true) {
            val index: Int = d.f(this.descriptor)
            if (index != -1) {
                if (index == 0) {
                    title = d.s(this.descriptor, 0)
                    mask = mask or 1
                } else if (index == 1) {
                    badgeYear = d.e(descriptor, 1)
                    mask = mask or 2
                } else if (index == 2) {
                    badgeSlot = d.s(descriptor, 2)
                    mask = mask or 4
                } else if (index == 3) {
                    imageUrl = d.s(descriptor, 3)
                    mask = mask or 8
                } else if (index == 4) {
                    achievementDate = d.s(descriptor, 4)
                    mask = mask or 16
                } else {
                    if (index != 5) {
                        // An index outside 0 to 5 is rejected by throwing ux7 with that index.
                        throw ux7(index)
                    }
                    description = d.s(descriptor, 5)
                    mask = mask or 32
                }
            } else {
                d.o(descriptor)
                return LeaderboardBadgeDestination(mask, title, badgeYear, badgeSlot, imageUrl, achievementDate, description)
            }
        }
    }
}
