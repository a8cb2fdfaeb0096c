package com.bellavia

import androidx.lifecycle.viewModelScope
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import kotlinx.coroutines.launch

/**
 * The participant bag's meal row buttons (ItemEventListener kind 3): duplicate, edit, remove and
 * rename a meal of the group order.
 */
class ParticipantMealItemListener(
    private val viewModel: ParticipantOrderClosureViewModel
) : AddressItemListener {

    override fun onItemClick(item: Any?, viewId: Int) {
        val meal = item as DisplayMeal
        val id = meal.preconfiguredMealName
        val mealId = meal.mealId
        // This cancel string is the negative button text for both meal dialogs.
        val string = R.string.cancel
        val busChannel = viewModel.dialogEvents
        when (viewId) {
            R.id.btn_duplicate_meal -> {
                viewModel.viewModelScope.launch { viewModel.duplicateMeal(mealId) }
            }
            R.id.btn_edit_meal -> {
                // A meal built from a preset asks before switching to "make my own".
                if (id.length > 0) {
                    busChannel.send((DialogState(
                        title = StringResourceHolder(R.string.meal_builder_make_my_own_title),
                        message = StringResourceHolder(
                            R.string.meal_builder_make_my_own_message,
                            listOf(id)
                        ),
                        positiveButton = StringResourceHolder(R.string.continue_text),
                        negativeButton = StringResourceHolder(string),
                        positiveAction = { viewModel.viewModelScope.launch { viewModel.editMeal(meal) } }
                    )))
                } else {
                    viewModel.viewModelScope.launch { viewModel.editMeal(meal) }
                }
            }
            R.id.btn_remove_meal -> {
                busChannel.send((DialogState(
                    message = StringResourceHolder(R.string.remove_from_bag),
                    positiveButton = StringResourceHolder(R.string.okay),
                    negativeButton = StringResourceHolder(string),
                    positiveAction = { viewModel.viewModelScope.launch { viewModel.removeMeal(mealId) } }
                )))
            }
            R.id.tv_meal_name -> {
                // Renaming opens an editor seeded with the current meal name, keyed by the meal id;
                // the text the editor last checked is the new name.
                var newName = meal.mealName
                busChannel.send(DialogState(
                    inputRequest = InputRequest(
                        hint = StringResourceHolder(meal.mealName),
                        prefill = StringResourceHolder(meal.mealName),
                        validation = { newName = it; null }
                    ),
                    positiveButton = StringResourceHolder(R.string.okay),
                    negativeButton = StringResourceHolder(string),
                    isCancelable = true,
                    positiveAction = { viewModel.viewModelScope.launch { viewModel.renameMeal(mealId, newName) } }
                ))
            }
        }
    }
}
