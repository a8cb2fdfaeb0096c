/*
 * Formats a ContentMenuItem through MealRequest2.format. Kinds 0 and 1 pass "-", and any other
 * kind passes ":".
 */
package com.bellavia

class PartFormatter(val formatter: MealRequest2, val kind: Int) : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? = when (kind) {
        0 -> MealRequest2.format(item as ContentMenuItem, "-")
        1 -> MealRequest2.format(item as ContentMenuItem, "-")
        else -> MealRequest2.format(item as ContentMenuItem, ":")
    }
}
