/*
 * Produces one of three values from a list, chosen by index: celebration arguments built from the
 * achievements with no toolbar, the list's size, or b() of the first item taken as a KType, which
 * throws on an empty list.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.ordering.enums.ToolbarType
import kotlin.reflect.KType

class ThunkSupplier(val index: Int, val items: ArrayList<*>) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val achievements = items as ArrayList<Achievement>
                ToAchievementCelebrationArgs(achievements.toTypedArray(), ToolbarType.NONE)
            }
            1 -> items.size
            else -> (items[0] as KType).b()
        }
    }
}
