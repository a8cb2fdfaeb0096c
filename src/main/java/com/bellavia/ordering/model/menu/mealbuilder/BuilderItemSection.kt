/*
 * Mutable holder for one meal-builder section: a named, sortable list of menu items plus selection
 * flags.
 */
package com.bellavia.ordering.model.menu.mealbuilder

import com.bellavia.ordering.model.menu.menu.MenuItem

class BuilderItemSection {
    var name: String? = null
    var alias: String? = null
    var sortOrder: Int = 0
    var hasSelectNoneOption: Boolean = false
    var isQuantitySelectorSection: Boolean = false
    var items: MutableList<MenuItem> = ArrayList()
    /**
     * Starts as an empty string, not null.
     */
    var selectedSectionId: String = ""
}
