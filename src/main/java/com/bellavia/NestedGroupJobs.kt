package com.bellavia

import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.ui.fragment.nestedgroup.NestedGroupMealSelectorViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** The empty item list a screen state starts with. */
val EmptyItemList: List<Any?> = emptyList()

/** The child groups of [groupId] in the menu [menuKey] (MenuSubCategoryUseCase), or null when the load fails. */
private suspend fun loadSubCategories(viewModel: NestedGroupMealSelectorViewModel, groupId: String, menuKey: Int): List<*>? {
    val result = viewModel.menuSubCategoryUseCase.execute(MenuRequest(groupId, menuKey, false))
    return if (result is ApiSuccess<*>) result.data as List<*> else null
}

/** The first load: the parent group's child groups; a failed load shows the in-store error. */
class NestedGroupInitJob(val viewModel: NestedGroupMealSelectorViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val store = viewModel.selectionState
        store.setValue(store.value.withStatus(LoadStatus.LOADING))
        val state = store.value
        val items = loadSubCategories(viewModel, state.selectedCategory.groupId, state.selectedRestaurantId)
        if (items == null) {
            viewModel.errorHolder.errorType = ErrorType.IN_STORE
            store.setValue(store.value.withStatus(LoadStatus.ERROR))
        } else {
            store.setValue(store.value.copy(status = if (items.isEmpty()) LoadStatus.EMPTY else LoadStatus.READY, nestedMenuItems = items))
        }
    }
}

/**
 * A tapped item: it becomes the selected group; a group with child groups shows them, one without
 * is the choice, and the selector closes.
 */
class NestedGroupItemSelectJob(
    val viewModel: NestedGroupMealSelectorViewModel,
    val menuKey: Int,
    val item: TopLevelMenuItem,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val store = viewModel.selectionState
        val children = loadSubCategories(viewModel, item.groupId, menuKey)
        if (children == null) {
            viewModel.errorHolder.errorType = ErrorType.IN_STORE
            store.setValue(store.value.withStatus(LoadStatus.ERROR))
        } else if (children.isNotEmpty()) {
            store.setValue(store.value.copy(selectedCategory = item, nestedMenuItems = children, status = LoadStatus.READY))
        } else {
            store.setValue(store.value.copy(selectedCategory = item, pendingClose = true))
            // The choice opens in the meal builder (the fragment navigates to what events gives).
            viewModel.events.setValue(mealBuilderDirections(item, null))
        }
    }
}

/** On start: the current app context. */
class NestedGroupStartJob(val viewModel: NestedGroupMealSelectorViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val appContext = viewModel.appContextFlowUseCase().first()
        viewModel.selectionState.update { it.copy(appContext = appContext) }
    }
}

/** On start: whether the customer has dietary filters selected (a failed read leaves the flag). */
class NestedGroupStartSecondaryJob(val viewModel: NestedGroupMealSelectorViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.selectedDietaryFiltersUseCase.execute(Unit)
        if (result is ApiSuccess<*>) {
            viewModel.selectionState.update { it.copy(hasDietaryFilters = (result.data as List<*>).isNotEmpty()) }
        }
    }
}
