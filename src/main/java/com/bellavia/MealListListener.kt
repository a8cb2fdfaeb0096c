/*
 * Routes cart-list row callbacks to CartViewModel2, and mode picks the row kind: 0 for non-food
 * selections, 1 for meals, anything else for upsell bindings. Clicks on a meal row branch on the
 * clicked view id. Rename and remove post a DialogState whose positive action launches the change
 * in viewModelScope, while edit and duplicate launch at once. An upsell click launches
 * addUpsellItem, and a non-food onItemAction forwards the index and item.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
// A non-food row's item is the bag's NonFoodSelection (the menu item and whether the order holds it).
import com.bellavia.NonFoodSelection as NonFoodMenuItem

/**
 * mode is fixed at construction, so one instance serves one row kind; the non-null casts throw if
 * item is null or of another row's type.
 */
class MealListListener(
    final val viewModel: CartViewModel2,
    val mode: Int
) : AddressItemListener {
    fun onItemAction(
        index: Int,
        item: Any?
    ) {
        when (mode) {
            0 -> {
                val nonFoodItem = item as NonFoodMenuItem
                viewModel.onNonFoodSelectionClick(index, nonFoodItem)
            }
            1 -> {
                val meal = item as DisplayMeal?
            }

            else -> {
                val binding = item as ItemBinding2?
            }
        }
    }

    override fun onItemClick(
        item: Any?,
        buttonId: Int
    ) {
        when (mode) {
            0 -> {
                val nonFoodItem = item as NonFoodMenuItem?
            }

            1 -> {
                val meal = item as DisplayMeal

                var alert = viewModel.dialogEvents
                // buttonId is the id of the clicked view inside the meal row
                when (buttonId) {
                    R.id.tv_meal_name -> {
                        // Rename opens an input dialog prefilled with the current meal name; the
                        // entered value is handled as the ErrorAction with type RENAME did (the meal renamed).
                        var newName = meal.mealName
                        // validation stores each entered text in newName and returns null, and
                        // positiveAction reads newName only when pressed, so the last value
                        // entered is used in renameMeal.
                        alert.post(DialogState(
                            inputRequest = InputRequest(
                                hint = StringResourceHolder(meal.mealName),
                                prefill = StringResourceHolder(meal.mealName),
                                validation = { newName = it; null }
                            ),
                            positiveButton = StringResourceHolder(R.string.okay),
                            negativeButton = StringResourceHolder(R.string.cancel),
                            isCancelable = true,
                            positiveAction = { viewModel.viewModelScope.launch { viewModel.renameMeal(meal.mealId, newName) } }
                        ))

                    }

                    R.id.btn_remove_meal -> {
                        // Only the positive button removes the meal, so the removal always goes
                        // through a confirmation.
                        val newDialog = DialogState(
                            message = StringResourceHolder(R.string.remove_from_bag),
                            positiveButton = StringResourceHolder(R.string.okay),
                            negativeButton = StringResourceHolder(R.string.cancel),
                            positiveAction = { viewModel.viewModelScope.launch { viewModel.removeMeal(meal.mealId) } }

                        )
                        alert.post(newDialog)

                    }

                    // Edit and duplicate skip confirmation, and each job belongs to
                    // viewModelScope; any other buttonId matches no branch and does nothing.
                    R.id.btn_edit_meal -> (viewModel.viewModelScope).launch { viewModel.editMeal(meal) }


                    R.id.btn_duplicate_meal -> (viewModel.viewModelScope).launch { viewModel.duplicateMeal(meal.mealId) }
                }

            }

            else -> {
                val binding = item as ItemBinding2
                viewModel.viewModelScope.launch { viewModel.addUpsellItem(binding.upsellMenuItem) }
            }
        }
    }

    fun onItemEvent(item: Any?) {
        when (mode) {
            0 -> {
                val nonFoodItem = item as NonFoodMenuItem?

            }

            1 -> {
                val meal = item as DisplayMeal?

            }

            else -> {
                val binding = item as ItemBinding2?

            }
        }
    }
}
