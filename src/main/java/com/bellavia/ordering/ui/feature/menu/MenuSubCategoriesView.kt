/*
 * Contract that the view model uses to hand the sub category list to its screen.
 */
package com.bellavia.ordering.ui.feature.menu

import com.bellavia.ordering.model.menu.metadata.MetaDataGroup
import com.bellavia.ordering.ui.feature.base.Contract

interface MenuSubCategoriesView : Contract.View {

    fun showCategories(categories: List<MetaDataGroup>)
}
