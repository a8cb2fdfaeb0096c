/*
 * Renders the session debug screen with Jetpack Compose inside a ComposeView rather than an
 * inflated layout. The view model's UI state is read in the content lambda and passed to
 * renderState. A loading state shows the loading container, and a content state with a client
 * lists that client's details through sessionDebugItems. Any other state, or content with no
 * client, leaves the container empty.
 */
package com.bellavia.ordering.ui.fragment.developer.session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import com.bellavia.ClientContent
import com.bellavia.LoadingContainer
import com.bellavia.SessionDebugContentState
import com.bellavia.SessionDebugLoadingState
import com.bellavia.SessionDebugUiState
import com.bellavia.SessionDebugViewModel
import com.bellavia.sessionDebugItems
import com.bellavia.ordering.ui.base.BaseComposeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SessionDebugFragment: BaseComposeFragment<SessionDebugViewModel>() {

    override val viewModel: SessionDebugViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition lives until the view tree's lifecycle (the fragment's view
            // lifecycle) is destroyed, so it is released together with the view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // renderState receives the current state value on each composition of this content.
            setContent {
                rememberUiState(viewModel).value.let { renderState(it) }
            }
        }
    }

    @Composable
    fun renderState(uiState: SessionDebugUiState) {
        // Only SessionDebugLoadingState counts as loading; content and every other state pass
        // false.
        val isLoading = uiState is SessionDebugLoadingState
        LoadingContainer(Modifier.fillMaxSize(), isLoading) {
            // States other than content have no body here, so only the container itself is drawn.
            when(uiState) {
                is SessionDebugContentState -> {
                    // A content state whose client is null draws nothing inside the container.
                    uiState.content.client?.let { renderClient(it) }
                }
                else -> {}
            }
        }
    }

    @Composable
    fun renderClient(client: ClientContent) {
        // The Android context comes from the composition and is passed, with the view model, to
        // the item builder.
        val context = LocalContext.current
        // Fills the available space with 24dp padding on every side. Rows are added lazily by
        // sessionDebugItems within this list's scope.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(24.dp)
        ) {
            sessionDebugItems(client, context, viewModel)
        }
    }

}
