/*
 * Runs as a coroutine block for the cart view model: it shows progress, fetches the selected
 * meal's menu item, then clears progress. Mode 0 reports unknown failures or opens the fetched
 * item. Other modes may first ask the user through a dialog; if not, they launch this same class
 * in mode 0, which fetches the item a second time.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScopeHandle
import com.bellavia.BagState as CartUiState
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Loads the selected menu item. Mode 0 opens the loaded item. Any other mode first offers to
 * build the meal from scratch when a preconfigured meal outside the excluded groups was picked,
 * and otherwise starts mode 0.
 */
class MenuItemSelectLambda(
    private val viewModel: CartViewModel2,
    private val selection: DisplayMeal,
    private val mode: Int,
) : suspend (CoroutineScopeHandle) -> Unit {
    override suspend fun invoke(scope: CoroutineScopeHandle) {
        // Progress is shown before the fetch; the cast throws if the state is not a CartUiState.
        viewModel.uiStateHolder.setValue((viewModel.uiStateHolder.value as CartUiState).withProgressShown())
        val result = viewModel.menuItemFetcher.fetch(selection.mealId)
        if (mode == 0) {
            viewModel.uiStateHolder.setValue((viewModel.uiStateHolder.value as CartUiState).copy(progressShown = false, ignoreChanges = false))
            // Known fetch errors get no generic error dialog here; only failures with other error
            // types do.
            if (result is FetchFailure && result.error !is KnownFetchError) {
                viewModel.showGenericError(false)
            }
            if (result is FetchSuccess) {
                val item = result.data as TopLevelMenuItem
                NavigationDispatcher.dispatch(viewModel, OpenMenuItemAction(selection, viewModel, item, 5))
            }
            return
        }
        // A failed fetch gives a null item here, and the group check below still runs.
        val item = FetchResultUtils.dataOrNull(result) as TopLevelMenuItem?
        val groupId = item?.groupId ?: ""
        viewModel.uiStateHolder.setValue((viewModel.uiStateHolder.value as CartUiState).copy(progressShown = false, ignoreChanges = false))
        // Groups in the excluded set, and one fixed group id, never get the dialog and go straight
        // to mode 0.
        if (groupId !in MealBuilderGroups.excludedGroupIds &&
            groupId != "60055797-1a08-4cf0-a3e7-e48bdb557ec1"
        ) {
            val isMealMadeByGuest = MealSelectionChecks.isMealMadeByGuest(selection)
            val preconfiguredMeal = selection.preconfiguredMealName
            // Only a preconfigured meal with a non-empty name that the guest did not build prompts
            // the user.
            if (!isMealMadeByGuest && preconfiguredMeal.isNotEmpty()) {
                viewModel.dialogEvents.send(
                    DialogState(
                        title = StringResourceHolder(R.string.meal_builder_make_my_own_title),
                        message = StringResourceHolder(R.string.meal_builder_make_my_own_message, argsOf(preconfiguredMeal)),
                        positiveButton = StringResourceHolder(R.string.continue_text),
                        negativeButton = StringResourceHolder(R.string.cancel),
                        positiveAction = MenuSelectionAction(viewModel, selection, 2),
                    ),
                )
                // This path ends after the dialog is sent and does not launch mode 0.
                return
            }
        }
        // Mode 0 is launched in the view model's own scope rather than the scope passed in.
        viewModel.viewModelScope.launch(block = MenuItemSelectLambda(viewModel, selection, 0))
    }
}
