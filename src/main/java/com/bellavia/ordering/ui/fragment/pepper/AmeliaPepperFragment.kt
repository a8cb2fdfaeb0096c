/*
 * Hosts a Compose screen for the "ask-pepper" page inside a fragment. onCreateView returns a
 * ComposeView whose content is PepperScreenContent. Content turns the view model's loading, title,
 * error, dialog and sending flows into Compose state and wraps the screen in LoadingContainer.
 * Window insets are applied to the root view after the base window setup has run.
 */
package com.bellavia.ordering.ui.fragment.pepper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.bellavia.AmeliaPepperFragmentArgs
import com.bellavia.AmeliaPepperHolder
import com.bellavia.AmeliaPepperSupplier
import com.bellavia.ViewInsetsUtils
import com.bellavia.LoadingContainer
import com.bellavia.DefinitionFactory
import com.bellavia.LazyViewModelFactory
import com.bellavia.NavigationArgsLazy
import com.bellavia.OrderStatusViewModel
import com.bellavia.PageInfo
import com.bellavia.PepperScreenContent
import com.bellavia.ScreenContentLambda2
import com.bellavia.ViewCompositionDisposer
import com.bellavia.ordering.ui.base.BaseComposeFragment
import com.fullstory.FS

class AmeliaPepperFragment : BaseComposeFragment<OrderStatusViewModel>() {

    val sharedViewModelLazy = NavigationArgsLazy(AmeliaPepperFragmentArgs::class, AmeliaPepperHolder(this, 0))
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, LazyViewModelFactory(this, AmeliaPepperHolder(this, 1), AmeliaPepperSupplier(this, 0), 5))

    override val page get() = PageInfo(null, null, "ask-pepper", "content")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(
        requireContext()
    ).apply {
        setViewCompositionStrategy(ViewCompositionDisposer)
        setContent(
            composableLambdaInstance(153746871, true, PepperScreenContent(this@AmeliaPepperFragment, 0))
                as @Composable () -> Unit
        )
        FS.unmask(this)
    }

    override fun setupWindow() {
        super.setupWindow()
        // This runs after super.setupWindow(), so the insets handling is layered on the base
        // class's setup. requireView() means it only works once onCreateView has returned a view.
        ViewInsetsUtils.applyWindowInsets(requireView(), DefinitionFactory(10))
    }

    @Composable
    fun Content(modifier: Modifier = Modifier) {
        val viewModel = getViewModel()
        // Each flow gets a starting value so the screen can compose before the first emission.
        // Loading starts as true, so LoadingContainer shows its loading state until isLoading
        // emits false.
        val collectAsState = viewModel.isLoading.collectAsState(initial = true)
        val collectAsState2 = viewModel.title.collectAsState(initial = "")
        val collectAsState3 = viewModel.errorMessage.collectAsState(initial = null)
        val collectAsState4 = viewModel.showDialog.collectAsState(initial = false)
        val collectAsState5 = viewModel.isSending.collectAsState(initial = false)
        // Only the loading flag is read here. The other four states are passed unread into the
        // content lambda, so their changes recompose that lambda rather than this wrapper.
        LoadingContainer(
            modifier = modifier,
            isLoading = collectAsState.value,
            content = rememberComposableLambda(
                -774594432,
                true,
                ScreenContentLambda2(this, collectAsState2, collectAsState3, collectAsState5, collectAsState4)
            )
        )
    }

    override val viewModel: OrderStatusViewModel get() = viewModelLazy.value as OrderStatusViewModel

    companion object {
        const val DEFAULT_CODE = 0
    }
}
