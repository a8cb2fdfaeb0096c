/*
 * Contract for the menu categories screen: MenuCategoriesViewModel calls these to toggle loading,
 * the category list and the restaurant pill.
 */
package com.bellavia.ordering.ui.feature.menu

import com.bellavia.ordering.model.menu.metadata.MetaDataGroup
import com.bellavia.ordering.ui.feature.base.Contract

interface MenuCategoriesView: Contract.View {

    fun showLoadingIndicator(toShow: Boolean)

    fun showCategories(categories: MutableList<MetaDataGroup>?)

    fun showSelectRestaurantPill(toShow: Boolean)

}
