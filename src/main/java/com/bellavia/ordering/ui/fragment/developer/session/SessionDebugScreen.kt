package com.bellavia.ordering.ui.fragment.developer.session

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import com.bellavia.SessionDebugUiState
import com.bellavia.SessionDebugViewModel

/** The view model's screen state, recomposing the caller on each new value. */
@Composable
fun rememberUiState(viewModel: SessionDebugViewModel): State<SessionDebugUiState> =
    viewModel.stateFlow.collectAsState()
