/*
 * Hosts a Compose landing screen in a fragment. onCreateView builds a ComposeView whose content
 * renders the landing view model's state, and onViewCreated starts a coroutine on the view
 * lifecycle that calls LandingPageContent with this fragment. Two Koin view models are declared,
 * each resolved through its own ownerProducer, but the Compose content reads only the first one,
 * viewModel.
 */
package com.bellavia.ordering.ui.fragment.chipotleu.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.bellavia.ChipotleULandingPageArgs
import com.bellavia.ChipotleULandingViewModel
import com.bellavia.ChipotleUPointsViewModel
import com.bellavia.ColorPalette
import com.bellavia.LandingPageBody
import com.bellavia.LandingPageContent
import com.bellavia.WelcomeLambda
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnLifecycleDestroyed
import com.bellavia.GlobalStateScreen.Render
import com.bellavia.ordering.ui.base.BaseComposeFragment
import com.fullstory.FS
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

class ChipotleULandingPageFragment : BaseComposeFragment<ChipotleULandingViewModel>() {

    init {
        ChipotleULandingPageArgs::class
    }

    /**
     * ownerProducer picks the ViewModelStoreOwner that holds each Koin view model, and the
     * delegate creates each one lazily on first access.
     */
    override val viewModel: ChipotleULandingViewModel by koinViewModel(ownerProducer = WelcomeLambda(this, 0))
    private val secondaryViewModel: ChipotleUPointsViewModel by koinViewModel(ownerProducer = WelcomeLambda(this, 1))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView is passed to FS.unmask before it is returned, so that call runs once per
        // created view.
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view lifecycle, so it ends when the view is
            // destroyed even if the fragment stays in the back stack.
            setViewCompositionStrategy(DisposeOnLifecycleDestroyed(viewLifecycleOwner.lifecycle))
            setContent {
                this@ChipotleULandingPageFragment.Content()
            }
        }.also { FS.unmask(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The launched work runs in the view lifecycle scope, so it is cancelled with the view and
        // starts again when a new view is created.
        viewLifecycleOwner.lifecycleScope.launch {
            LandingPageContent(this@ChipotleULandingPageFragment)
        }
    }

    @Composable
    fun Content() {
        // collectAsState recomposes Content on each new value. The State object itself is passed
        // to LandingPageBody, so the body reads the current value when it recomposes.
        val state = viewModel.stateHolder.collectAsState()
        val modifier = Modifier.fillMaxSize().background(ColorPalette.background)
        // Render gets the globalState of the current value and the full-size modifier with the
        // palette background, and the landing body is passed in as its content lambda.
        Render(
            globalState = state.value.globalState,
            modifier = modifier,
            content = {
                LandingPageBody(state, this@ChipotleULandingPageFragment)
            }
        )
    }
}
