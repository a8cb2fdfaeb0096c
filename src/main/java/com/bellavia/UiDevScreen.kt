package com.bellavia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.ui.fragment.developer.ui.UiDevFragment

/**
 * UiDevFragment's screen (RecomposeBlock kind 21): the app theme around the list of the view
 * model's actions, recomposed each time the state holder yields a new value.
 */
fun uiDevScreen(fragment: UiDevFragment): @Composable () -> Unit = {
    val state = fragment.viewModel.viewModel.stateFlow.collectAsState()
    AppTheme {
        fragment.renderItem(state.value as ActionsUiState)
    }
}

/** The UI dev list's content (LambdaDispatcher kind 19): one row per action of the state. */
class UiDevActionItems(private val state: ActionsUiState) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val actions = state.actions
        scope.items(actions.size) { index ->
            UiDevActionRow(actions[index])
        }
    }
}

/** An action's title; a click runs its action. */
@Composable
fun UiDevActionRow(row: ActionRow) {
    Text(
        stringResource(row.title),
        Modifier
            .fillMaxWidth()
            .clickable { row.onAction() }
            .padding(vertical = 16.dp)
    )
}
