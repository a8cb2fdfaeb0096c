/*
 * Enumerates group kinds, each paired with its lowercase string value.
 */
package com.bellavia.ordering.model.menu.mealbuilder

enum class GroupType(val value: String) {
    NESTED("nested"), QUANTITY("quantity"), DEFAULT("default"), PRECONFIGURED("preconfigured")
}
