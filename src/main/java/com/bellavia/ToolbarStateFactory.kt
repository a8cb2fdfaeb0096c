/*
 * Each invoke builds a new ActionToMealBuilder titled with the selected category, with no icon, no
 * click callback and toolbar type NONE.
 */
package com.bellavia

import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.enums.ToolbarType

class ToolbarStateFactory(
    private val selectedCategory: TopLevelMenuItem,
    private val selector: Int
) : Function0<ActionToMealBuilder> {
    override fun invoke(): ActionToMealBuilder {
        return ActionToMealBuilder(
            title = selectedCategory,
            drawableRes = null,
            toolbarType = ToolbarType.NONE,
            onClickCallback = null
        )
    }
}
