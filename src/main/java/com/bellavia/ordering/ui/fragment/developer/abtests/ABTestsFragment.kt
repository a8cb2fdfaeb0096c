package com.bellavia.ordering.ui.fragment.developer.abtests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.bellavia.ABTestsLoaded
import com.bellavia.ABTestsLoading
import com.bellavia.ABTestsScreen
import com.bellavia.ABTestsState
import com.bellavia.ABTestsStateContent
import com.bellavia.ABTestsViewModel
import com.bellavia.LifecycleCompositionStrategy
import com.bellavia.LoadingContainer
import com.bellavia.MenuProviderImpl
import com.bellavia.VerticalList
import com.bellavia.ViewModelLazyInitializer
import com.bellavia.ViewModelOwnerProducer
import com.bellavia.abTestItems
import com.bellavia.ordering.ui.base.BaseComposeFragment
import kotlin.LazyThreadSafetyMode

/**
 * Developer screen for viewing and changing A/B test values, rendered with Compose.
 */
class ABTestsFragment : BaseComposeFragment<ABTestsViewModel>() {

    override val viewModel: ABTestsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyInitializer(0, this, ViewModelOwnerProducer(this, 0))
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Uses the fragment lifecycle, not the view lifecycle, so the composition lives until
            // the fragment itself is destroyed.
            setViewCompositionStrategy(LifecycleCompositionStrategy(lifecycle))
            setContent {
                ABTestsScreen(this@ABTestsFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing viewLifecycleOwner removes the menu provider when the view is destroyed, so
        // providers do not pile up across view recreation.
        requireActivity().addMenuProvider(MenuProviderImpl(this, 0), viewLifecycleOwner)
    }

    @Composable
    fun ABTestsContent(state: ABTestsState, onTestChanged: Function2<*, *, *>) {
        LoadingContainer(Modifier.fillMaxSize(), state is ABTestsLoading) {
            ABTestsStateContent(this@ABTestsFragment, state, onTestChanged)
        }
    }

    @Composable
    fun ABTestsList(state: ABTestsLoaded, onTestChanged: Function2<*, *, *>) {
        // Lists the loaded tests with 24dp padding on every side of the list content.
        VerticalList(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(24.dp)
        ) {
            abTestItems(state, this@ABTestsFragment, onTestChanged)
        }
    }
}
