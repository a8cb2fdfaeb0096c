package com.bellavia.ordering.ui.activity.ketch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bellavia.ConsentViewModel
import com.bellavia.FragmentListenerHolder
import com.bellavia.KetchJsBridge
import com.bellavia.KetchUiState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

class KetchFragment : Fragment() {
    val viewModelLazy: Lazy<Any?>

    /**
     * The lazy is built in init but resolved only on first getViewModel call, which must be after
     * the fragment is attached.
     */
    init {
        // The view model's two flags are the fragment's arguments (NavigationEventHandler sets
        // them); Koin's viewModel delegate resolves it in this fragment's store.
        val argsProducer = { parametersOf(requireArguments().getBoolean("showDataTab"), requireArguments().getBoolean("closeKetch")) }
        val ownerProducer = { this }
        viewModelLazy = viewModel<ConsentViewModel>(ownerProducer = ownerProducer, parameters = argsProducer)
    }

    @Composable
    fun Content(modifier: Modifier, state: KetchUiState) {
        AndroidView(
            // The page reports to the bridge, which reaches this fragment through the listener (as
            // the Ketch web view's setup in DaoInsertBlock 16 joins them).
            factory = { context ->
                KetchWebView(context, null).apply {
                    settings.javaScriptEnabled = true
                    addJavascriptInterface(KetchJsBridge(this), "androidListener")
                    listener = FragmentListenerHolder(this@KetchFragment)
                }
            },
            modifier = modifier.fillMaxSize()
        )
    }

    fun getViewModel(): ConsentViewModel {
        return viewModelLazy.value as ConsentViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Alpha and size are fixed from the state at view creation; later state changes do not
        // update them.
        val transition = if (getViewModel().uiState.value.ready) 0.0f else 1.0f
        val animate = getViewModel().uiState.value.ready
        val context = requireContext()
        val view = ComposeView(context)
        view.apply {
            // Disposal is tied to the fragment's view lifecycle, so the composition is
            // disposed when the view is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // A ready state keeps the view collapsed
            if(animate) {
                layoutParams = ViewGroup.LayoutParams(0, 0)
            } else {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            setContent {
                // Collection pauses below the lifecycle's STARTED state and resumes on return.
                val state = getViewModel().uiState.collectAsStateWithLifecycle()
                Content(Modifier.alpha(transition), state.value)
            }
        }
        return view
    }
}
