/*
 * Holds one fixed MealBuilderState with option lists of one, two and three entries. It exposes
 * that state as three LiveData streams, each mapped through a selector and filtered so it emits
 * only when its value changes.
 */
package com.bellavia.ordering.ui.fragment.developer.components.mealbuilderwidgets

import com.bellavia.MealBuilderSelectors
import com.bellavia.MealBuilderState
import com.bellavia.MealOption
import com.bellavia.StateHolder
import androidx.lifecycle.distinctUntilChanged as deriveState
import androidx.lifecycle.map as mapState
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel

class MealBuilderWidgetViewModel : BaseViewModel() {

    /**
     * Nothing in this class writes to the state after construction. The three lists cover a
     * single-choice, a two-choice and a three-choice set, each entry pairing an id with a literal
     * label.
     */
    val mealBuilderState = StateHolder(
        MealBuilderState(
            options1 = listOf(MealOption(
                id = "option1-key2",
                label = StringResourceHolder("Only")
            )),
            options2 = listOf(MealOption(
                id = "option1-key1",
                label = StringResourceHolder("Single")
            ), MealOption(
                id = "option1-key2",
                label = StringResourceHolder("Double")
            )),
            options3 = listOf(MealOption(
                id = "option2-key1",
                label = StringResourceHolder("Single")
            ), MealOption(
                id = "option2-key2",
                label = StringResourceHolder("Double")
            ), MealOption(
                id = "option2-key3",
                label = StringResourceHolder("Triple")
            )),
        )
    )

    /**
     * Each stream maps the whole state, so a change outside a selector's field produces an equal
     * value that distinctUntilChanged drops.
     */
    val primaryFlow = mealBuilderState.mapState(MealBuilderSelectors.primary).deriveState()

    val secondaryFlow = mealBuilderState.mapState(MealBuilderSelectors.secondary).deriveState()

    val tertiaryFlow = mealBuilderState.mapState(MealBuilderSelectors.tertiary).deriveState()
}
