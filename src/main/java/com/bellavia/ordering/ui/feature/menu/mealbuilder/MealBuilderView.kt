/*
 * Contract that the meal builder view model drives: toggling loading, showing a chosen category
 * with its metadata, setting the toolbar title and signalling the first usable menu data.
 */
package com.bellavia.ordering.ui.feature.menu.mealbuilder

import com.bellavia.ordering.model.menu.metadata.MetaDataGroup
import com.bellavia.ordering.ui.feature.base.Contract

interface MealBuilderView : Contract.View {

    fun showLoadingIndicator(toShow: Boolean)

    fun showCategory(categoryId: String, selectedMenuCategory: MetaDataGroup)

    fun showTitle(title: String, isSidesAndDrinks: Boolean, isNested: Boolean)

    fun menuDataLoaded()
}
