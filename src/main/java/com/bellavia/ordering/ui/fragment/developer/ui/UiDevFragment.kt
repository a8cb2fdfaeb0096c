/*
 * Hosts a Compose screen in a fragment. onCreateView returns a ComposeView whose content comes
 * from uiDevScreen bound to this fragment, and whose composition is disposed with the fragment's
 * view lifecycle. The view model holder is built lazily on the first read of viewModel. renderItem
 * lays out an ActionsUiState as a full-size LazyColumn padded by the large margin from the current
 * dimensions.
 */
package com.bellavia.ordering.ui.fragment.developer.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.bellavia.ActionsUiState
import com.bellavia.ComposeScreen
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.bellavia.BaseViewModel
import com.bellavia.Dimensions
import com.bellavia.uiDevScreen
import com.bellavia.UiDevActionItems
import androidx.compose.foundation.lazy.LazyColumn
import com.bellavia.ScreenViewModelHolder
import com.bellavia.UiDevViewModelLazy
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnLifecycleDestroyed
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.ui.base.BaseComposeFragment
import kotlin.LazyThreadSafetyMode

class UiDevFragment : BaseComposeFragment<ScreenViewModelHolder>() {

    /**
     * With LazyThreadSafetyMode.NONE, the holder is built once on first access with no locking, so
     * every read must stay on one thread; UiDevViewModelLazy(this) is the initializer.
     */
    private val viewModelLazy = lazy(
        LazyThreadSafetyMode.NONE,
        UiDevViewModelLazy(this)
    )

    override val viewModel: ScreenViewModelHolder get() = viewModelLazy.value as ScreenViewModelHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The strategy is built from the fragment's view lifecycle, so composition disposal follows that
        // lifecycle rather than view detachment.
        setViewCompositionStrategy(DisposeOnLifecycleDestroyed(viewLifecycleOwner.lifecycle))
        // The screen content is provided by a restartable composable lambda bound to this fragment.
        setContent(
            composableLambdaInstance(-719885193, true, uiDevScreen(this@UiDevFragment))
                as @Composable () -> Unit
        )
    }

    @Composable
    fun renderItem(item: ActionsUiState) {
        // The large margin is read from the composition-local dimensions, taken as dp, and reused
        // for all four paddings.
        val margin = (ComposeScreen.localDimensions.current as Dimensions).margins.large.dp
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(margin, margin, margin, margin),
            content = remember(item) {
                UiDevActionItems(item)
            }
        )
    }
}
