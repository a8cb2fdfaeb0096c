package com.bellavia.ordering.ui.fragment.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bellavia.ordering.ui.base.BaseComposeFragment
import insets.applyInsets
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.TrackingInfo
import viewmodel.AccountViewModel

/**
 * Compose-based account screen; the base class reads the view model through getViewModel().
 */
class AccountFragment :
  BaseComposeFragment<AccountViewModel>() {
  
  private val accountViewModel: AccountViewModel by viewModel()
  /**
   * Uses the same fragment-scoped viewModel() delegate as accountViewModel, so it resolves to the
   * same instance.
   */
  private val sharedViewModel: AccountViewModel by viewModel()
  
  override fun getTrackingInfo(): TrackingInfo {
    return TrackingInfo("account", "home")
  }
  
  override fun onResultReceived(result: Bundle) {
    getViewModel()
  }
  
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return ComposeView(requireContext()).apply {
      // Composition is tied to the view lifecycle, so it is disposed in onDestroyView, not when
      // the fragment is destroyed.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner.lifecycle))
      setContent {
        AccountScreen(viewModel = getViewModel())
      }
    }
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    
    lifecycleScope.launch {
      // lifecycleScope follows the fragment, not its view, so this block outlives each view
      // instance.
      repeatOnLifecycle(Lifecycle.State.CREATED) {
      }
    }
    
    viewLifecycleOwner.lifecycleScope.launch {
      getViewModel().uiState.collectLatest {
      }
    }
    
    getViewModel().modalEvent.observe(viewLifecycleOwner) {
    }
    
    getViewModel().marketEvent.observe(viewLifecycleOwner) {
    }
  }
  
  override fun applyWindowInsets() {
    // Only the top inset is applied, as top padding on the root view.
    requireView().applyInsets { _, top, _, _ -> updatePadding(top = top) }
  }
  
  override val viewModel: AccountViewModel get() = accountViewModel
}
