/*
 * Selects a value from an untyped state according to a fixed integer tag. Each invocation casts
 * the argument to the type that tag expects, then does one of three things: it reads or derives a
 * field, it runs a navigation through a NavigationBuilder, or, for tag 18, it builds the menu's
 * view-type list with spacers.
 */
package com.bellavia

import com.bellavia.MealBuilderState
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType

class MenuStateSelector(val tag: Int) : Function1<Any?, Any?> {
    constructor(viewModel: FillingViewModel, tag: Int) : this(tag)

    /**
     * A state of the wrong type for the tag throws ClassCastException, since every branch casts
     * without a check.
     */
    override fun invoke(state: Any?): Any? = when (tag) {
        0 -> {
            val state = state as NavigationBuilder
            // Tags 0, 1, 2 and 20 navigate and return Unit rather than a value.
            // Back to the top-level home (SwitchSupplier 16's target).
            state.navigateBackTo { PopBackStackToDestination(R.id.topLevelHomeFragment, false) }
            Unit
        }

        1 -> {
            val state = state as NavigationBuilder
            // Back to the top-level home (SwitchSupplier 15's target).
            state.navigateBackTo { PopBackStackToDestination(R.id.topLevelHomeFragment, false) }
            Unit
        }

        2 -> NoNetworkNavigation().invoke(state as NavigationBuilder)

        3 -> (state as MenuItemOption).label
        4 -> (state as MenuItemOption).id
        5 -> MealItemPortions.withPortion(state as MenuItem2, "4")
        6 -> MealItemPortions.asWhole(state as MenuItem2)
        7 -> (state as MealBuilderState).clearSelections()
        8 -> (state as MealBuilderState).hasOneTapReorderUnresolved
        9 -> (state as MealBuilderState).groupOrderParticipantInfoState
        10 -> (state as MealBuilderState).anchoredNavData
        11 -> (state as MealBuilderState).bottomSheetMode
        12 -> (state as MealBuilderState).selectedAnchoredNavTab
        13 -> (state as MealBuilderState).coordinatedState
        14 -> {
            val state = state as MealBuilderState
            // Tags 14 and 15 prefer the metadata group's display name or banner image, and fall
            // back to the selected menu item's text or image when the group or that field is null.
            state.metadataGroup?.displayName ?: state.selectedMenuItem.text
        }
        15 -> {
            val state = state as MealBuilderState
            state.metadataGroup?.bannerImageUrl ?: state.selectedMenuItem.image
        }
        16 -> {
            val state = state as MealBuilderState
            state.treatment != ControlKind.CONTROL
        }

        17 -> (state as MealBuilderState).headerInfo
        18 -> {
            val state = state as MealBuilderState
            val views = state.mealBuilderItems
            val result = ArrayList<Any?>()
            // Each meal builder item expands into its view types, given the shared coordinated
            // state and the item's index, and the results are joined in item order; for example,
            // items yielding 2 and 3 view types give a 5-element list before spacers are added.
            for ((s, item) in views.withIndex()) {
                result.addAll(FillingViewModel.buildViewTypes(item, state.coordinatedState, s))
            }
            SpacerViewType.withSpacers(result, R.dimen.footer_height_menu_tabs, R.dimen.btn_text_size_large)
        }

        19 -> (state as MealBuilderState).progress
        20 -> {
            // SwitchSupplier 23's direction.
            (state as NavigationBuilder).navigateExternal { ActionToDietary2(ToolbarType.TRANSPARENT_UP) }
            Unit
        }

        21 -> (state as UnavailableMenuItem).menuItemName
        22 -> {
            (state as NavigationBuilder).popBackStack()
            Unit
        }

        23 -> (state as MealBuilderState).run { Triple(subCategoryId, variationId, status == LoadStatus.LOADING) }
        24 -> {
            val state = state as MealBuilderState
            val itemStates = state.coordinatedState.swipeAlert
            // Keys of swipe alerts not yet dismissed; an empty map yields an empty set.
            itemStates.filterValues { !it.dismissed }.keys
        }
        25 -> (state as MealBuilderState).coordinatedState.errors.keys
        26 -> (state as MealBuilderState).isEditMode
        27 -> (state as MealBuilderState).hasDietaryFilters
        28 -> (state as MealBuilderState).showDietaryCoaching
        else -> {
            // Reached by every tag not matched above, so an unexpected tag is read as a request
            // for the one-tap reorder meals, each wrapped in a MenuItemWrapper.
            val state = state as MealBuilderState
            val meals = state.oneTapReorderMeals
            meals.map { MenuItemWrapper(it) }
        }
    }
}
