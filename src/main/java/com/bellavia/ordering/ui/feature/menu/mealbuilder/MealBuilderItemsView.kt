/*
 * Contract for the item-list screen: it is told when menu data is ready, then receives item lists,
 * missing-selection messages, an add-or-edit prompt and add-to-bag progress.
 */
package com.bellavia.ordering.ui.feature.menu.mealbuilder

import com.bellavia.ordering.model.menu.mealbuilder.BaseBuilderItem
import com.bellavia.ordering.ui.feature.base.Contract

interface MealBuilderItemsView : Contract.View {

    fun menuDataLoaded()

    fun showItems(
        items: List<BaseBuilderItem>,
        isEdit: Boolean,
        isRefresh: Boolean = false,
        categoryName: String?)

    fun showSelectionMissingError(message: String)

    fun showAddEditPrompt()
    
    fun showAddToBagProgress(toShow: Boolean)
}
