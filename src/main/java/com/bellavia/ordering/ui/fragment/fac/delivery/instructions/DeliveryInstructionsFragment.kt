/*
 * Shows a Compose screen that reads the view model's resultState and isLoading flows and writes
 * each edit straight back to the view model. While the screen is resumed, the fragment also
 * mirrors isLoading onto the base class's progress indicator. Saving runs two view-model calls at
 * the same time, then clears loading and closes the screen through EventBus. isLoading does double
 * duty: it drives the progress indicator and blocks a second save while one is running.
 */
package com.bellavia.ordering.ui.fragment.fac.delivery.instructions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.bellavia.AppColors
import com.bellavia.Button
import com.bellavia.DeliveryInstructionsViewModel
import com.bellavia.EventBus
import com.bellavia.LocalAppTypography
import com.bellavia.popBackStack
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseComposeFragment
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The delivery instructions screen (nav_graph_fac's deliveryInstructionsFragment): the courier's
 * instructions (up to 200 characters) and the contactless flag of the order's delivery address.
 */
class DeliveryInstructionsFragment : BaseComposeFragment<DeliveryInstructionsViewModel>() {

    override val viewModel: DeliveryInstructionsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the ComposeView detaches, so it lives exactly as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ScreenContent() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops whenever the screen drops below RESUMED and starts again on resume.
            // Because isLoading is a StateFlow, each restart first receives its current value, so
            // the indicator is correct again right away.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.isLoading.collect { loading -> setProgressVisible(loading) }
            }
        }
    }

    @Composable
    fun ScreenContent() {
        // collectAsState recomposes ScreenContent on every new state, so the field, the counter
        // and the switch always show what the view model holds.
        val state = viewModel.resultState.collectAsState().value
        // Read here so the Save button's click handler can ignore taps while a save is running.
        val isLoading = viewModel.isLoading.collectAsState().value
        Column(
            modifier = Modifier.fillMaxSize().padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = stringResource(R.string.add_delivery_instructions),
                color = AppColors.textPrimary,
                style = LocalAppTypography.current.headline
            )
            // The field shows state.instructions rather than what was typed, so a keystroke
            // appears only after the write to promoCode is reflected in resultState.
            OutlinedTextField(
                value = state.instructions,
                // Text longer than 200 characters is dropped, and the previous instructions stay.
                onValueChange = { instructions -> if (instructions.length <= 200) viewModel.promoCode.value = instructions },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.delivery_instructions_hint)) }
            )
            // The count comes from the view model's state; nothing is computed here.
            Text(
                text = stringResource(R.string.delivery_instructions_characters_left, state.remainingCharacters),
                style = LocalAppTypography.current.caption
            )
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(if (state.contactless) R.string.label_contactless_enabled else R.string.label_contactless_disabled),
                    modifier = Modifier.weight(1f),
                    color = AppColors.textPrimary,
                    style = LocalAppTypography.current.body
                )
                // The switch shows state.contactless, and each toggle is written to useRewards.
                Switch(checked = state.contactless, onCheckedChange = { checked -> viewModel.useRewards.value = checked })
            }
            // A tap while isLoading is true does nothing. This stops a second pair of save calls
            // from starting.
            Button(
                title = stringResource(R.string.save),
                onClick = { if (!isLoading) saveInstructions() },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }

    /**
     * Saves the instructions and the contactless flag on the saved address and on the order's
     * fulfilment at once; loading stays on until both finish, then the screen closes.
     */
    fun saveInstructions() {
        val viewModel = viewModel
        // Set synchronously before the coroutine starts, so the next recomposition already blocks
        // further taps on Save.
        viewModel.isLoading.value = true
        // Runs in viewModelScope, so the save continues if the fragment's view is destroyed, and
        // ends only when the view model is cleared.
        viewModel.viewModelScope.launch {
            // Both calls start at once, and awaitAll resumes only after both finish. If either
            // call throws, the lines below do not run: loading stays on and the screen stays open.
            listOf(
                async { viewModel.refreshAndSaveAddress() },
                async { viewModel.submitInstructions() }
            ).awaitAll()
            viewModel.isLoading.value = false
            // Reached only after both saves have finished, so the screen closes with both updates
            // done.
            EventBus.dispatch(viewModel) { it.popBackStack() }
        }
    }
}
