/*
 * Holds font variation settings and rejects construction when two settings share an axis name.
 * Equality and hash come from the resulting list.
 */
package com.bellavia

import androidx.compose.ui.text.font.FontVariation.Setting

class UniqueRuleList(vararg ruleList: Setting) {

    val items: ArrayList<Setting>

    init {
        // groupBy keeps keys in first-appearance order, so items keep the input order.
        val uniqueRuleList = ruleList.groupBy { it.axisName }
        val rules = ArrayList<Setting>()
        for ((name, group) in uniqueRuleList) {
            if (group.size != 1) {
                // Two settings on the same axis throw, and the message lists both of them.
                throw IllegalArgumentException(
                    "'$name' must be unique. Actual [ [${
                    group.joinToString()
                    }]"
                )
            }
            rules.addAll(group)
        }
        items = ArrayList(rules)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UniqueRuleList) return false

        // List equality depends on order, so the same settings in another order are not equal.
        return items == other.items
    }

    override fun hashCode() = items.hashCode()

}
