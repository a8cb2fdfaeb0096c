/*
 * Shows the consent web view in a frameless dialog that fills the screen. Koin builds the view
 * model from two boolean arguments, showDataTab and closeKetch; requireArguments throws if the
 * fragment was created without an arguments Bundle. onCreateView hosts a Compose tree that wraps a
 * KetchWebView, and onStart stretches the dialog window to the full screen. The composition
 * collects uiState, but Content builds the web view only once.
 */
package com.bellavia.ordering.ui.activity.ketch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import com.bellavia.ordering.R
import com.bellavia.ConsentViewModel
import com.bellavia.KetchUiState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class KetchDialogFragment : AppCompatDialogFragment() {
  
  // The view model's two flags are the fragment's arguments, as KetchFragment reads them.
  private val args: Bundle get() = requireArguments()
  private val viewModel: ConsentViewModel by viewModel(parameters = { parametersOf(args.getBoolean("showDataTab"), args.getBoolean("closeKetch")) })
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    
    setStyle(STYLE_NO_FRAME, R.style.KetchDialogTheme)
  }
  
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Both values are read from uiState only once, when the view is created. If ready is true, the
    // content is drawn with alpha 0, invisible but still laid out; otherwise it is drawn normally,
    // and later changes to ready do not alter this.
    val alpha = if (viewModel.uiState.value.ready) 0.0f else 1.0f
    val hidden = viewModel.uiState.value.ready
    return ComposeView(requireContext()).apply {
      // This is tied to the fragment's own lifecycle, not the view lifecycle, so the composition
      // is disposed only when the fragment is destroyed.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle))
      setContent {
        val state by viewModel.uiState.collectAsState()
        Content(
          modifier = if (hidden) Modifier.alpha(alpha) else Modifier,
          state = state,
        )
      }
    }
  }
  
  override fun onStart() {
    super.onStart()
    
    // Makes the dialog window fill the screen in both directions; requireDialog throws if the
    // fragment has no dialog.
    requireDialog().window?.setLayout(MATCH_PARENT, MATCH_PARENT)
  }
  
  @Composable
  fun Content(
    modifier: Modifier,
    state: KetchUiState,
  ) {
    // The factory runs once; the Ketch web view is built as KetchFragment builds it, and later
    // recompositions pass no new state to it.
    AndroidView(
      factory = { context -> KetchWebView(context, null) },
      modifier = modifier.fillMaxSize(),
    )
  }
  
  /**
   * Returns the same style that setStyle sets in onCreate, so both paths yield KetchDialogTheme.
   */
  override fun getTheme(): Int {
    return R.style.KetchDialogTheme
  }
}
