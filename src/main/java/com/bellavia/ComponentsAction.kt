/*
 * Runs the tap of one developer components row, chosen by index. Most indices resolve to a
 * destination id and reach the single navigate call at the end. The dialog, snack bar and progress
 * indices act in place and return early, so navigation is skipped. Index 15 and any other unlisted
 * value fall to the else branch and open the radio groups sample.
 */
package com.bellavia

import androidx.lifecycle.viewModelScope
import com.bellavia.ordering.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.bellavia.ordering.model.StringResourceHolder

/**
 * The developer components list's row actions: opens the sample screen of component n in
 * nav_graph_developer, or shows the component (dialog, snack bar, progress) in place.
 */
class ComponentsAction(val viewModel: ViewStateModel, val index: Int) : () -> Unit {
    override fun invoke() {
        val destination = when (index) {
            0 -> R.id.textInputsFragment
            1 -> R.id.textLabelsFragment
            2 -> R.id.toolbarFragment
            // Index 3 is a plain confirm dialog with OK and Cancel buttons.
            3 -> return viewModel.dialogEvents.send(
                DialogState(
                    title = StringResourceHolder(R.string.developer_components_dialog_title),
                    positiveButton = StringResourceHolder(android.R.string.ok),
                    negativeButton = StringResourceHolder(android.R.string.cancel),
                )
            )
            // Index 4 adds an input request with a hint and no validation, and has only a positive
            // button.
            4 -> return viewModel.dialogEvents.send(
                DialogState(
                    title = StringResourceHolder(R.string.developer_components_dialog_input_title),
                    inputRequest = InputRequest(hint = StringResourceHolder(R.string.developer_components_text_input_title), validation = null),
                    positiveButton = StringResourceHolder(android.R.string.ok),
                )
            )
            // The screen puts its custom view into this dialog (ComponentsEventHandler).
            5 -> return viewModel.events.send(
                DialogState(
                    title = StringResourceHolder(R.string.developer_components_dialog_custom_view_title),
                    positiveButton = StringResourceHolder(android.R.string.ok),
                )
            )
            6 -> return viewModel.showStandardSnackBar(R.string.developer_components_snack_bar_title)
            7 -> R.id.buttonsFragment
            8 -> return viewModel.showSnackBar(
                R.string.developer_components_snack_bar_detailed_title,
                R.string.developer_components_snack_bar_detailed_title,
            )
            // The screen shows the progress while the state is loading (its selectionState), for a moment.
            9 -> return viewModel.viewModelScope.launch {
                // Loading turns on, then off after 2000 ms. The launch runs in the view model's
                // scope, so if the view model is cleared during the delay, the second update does
                // not run.
                viewModel.store.update { it.copy(isLoading = true) }
                delay(2000)
                viewModel.store.update { it.copy(isLoading = false) }
            }.let {}
            10 -> R.id.dialogSampleFragment
            11 -> R.id.errorComponentFragment
            12 -> R.id.lottieAnimationFragment
            13 -> R.id.mealBuilderWidgetFragment
            14 -> R.id.buttonsV2Fragment
            else -> R.id.radioGroupsFragment
        }
        // Reached only by the navigating indices: 0, 1, 2, 7 and 10 to 14, plus the else case.
        viewModel.navController.navigate(destination)
    }
}
