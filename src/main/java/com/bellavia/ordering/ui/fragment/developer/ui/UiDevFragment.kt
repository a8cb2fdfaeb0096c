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
import com.bellavia.ComposeSpacing
import com.bellavia.ComposeTheme
import com.bellavia.BaseViewModel as DialogViewModel
import com.bellavia.Dimensions
import com.bellavia.FragmentHolder
import com.bellavia.FragmentResultLauncherFactory
import com.bellavia.LambdaDispatcher
import com.bellavia.ListLayouts
import com.bellavia.ScreenViewModelHolder
import com.bellavia.ViewModelInitializer
import com.bellavia.WrappedDelegate
import com.bellavia.ordering.ui.base.BaseComposeFragment
import kotlin.LazyThreadSafetyMode

class UiDevFragment : BaseComposeFragment<ScreenViewModelHolder>() {

    /**
     * The view model is created on first access and cached; NONE skips synchronization, so it must
     * only be touched from the main thread.
     */
    private val viewModelLazy = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(12, this, FragmentHolder(this, 15))
    )

    override val viewModel: DialogViewModel get() = viewModelLazy.value as ScreenViewModelHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The strategy is built from the fragment lifecycle, so composition disposal follows that
        // lifecycle rather than view detachment.
        setViewCompositionStrategy(WrappedDelegate(lifecycle))
        // The screen content is provided by a restartable composable lambda bound to this fragment.
        setContent(
            composableLambdaInstance(-719885193, true, FragmentResultLauncherFactory(this@UiDevFragment, 21))
                as @Composable () -> Unit
        )
    }

    @Composable
    fun renderItem(item: ActionsUiState) {
        // Reads the dimensions supplied by the enclosing theme; the same margin pads all four
        // sides of the list.
        val margin = (ComposeScreen.localDimensions.current as Dimensions).margins.margin
        ListLayouts.verticalList(
            modifier = ComposeTheme.fullSize,
            contentPadding = ComposeSpacing(margin, margin, margin, margin),
            content = remember(item) {
                // Keyed on item, so the content lambda is rebuilt only when a different item is
                // passed, not on every recomposition.
                LambdaDispatcher(item, 19)
            }
        )
    }
}
