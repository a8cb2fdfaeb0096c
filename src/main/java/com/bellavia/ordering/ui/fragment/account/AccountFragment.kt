/*
 * Hosts the account screen as Compose content inside a fragment whose view model comes from Koin.
 * onCreateView passes the view model to AccountScreen. onViewCreated starts collectors and
 * LiveData observers that are scoped to the view lifecycle, and setupWindow pads the root below
 * the system bars. The view model used throughout is accountViewModel, which the viewModel
 * override returns.
 */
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
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.bellavia.AccountViewModel
import com.bellavia.PageInfo
import com.bellavia.ViewInsetsUtils
import androidx.core.view.WindowInsetsCompat

class AccountFragment :
  BaseComposeFragment<AccountViewModel>() {
  
  private val accountViewModel: AccountViewModel by viewModel()
  private val sharedViewModel: AccountViewModel by viewModel()
  
  /**
   * A new PageInfo holding the fixed pair "account" and "home" is built on every read.
   */
  override val page: PageInfo?
    get() = PageInfo("account", "home")
  
  override fun onFragmentResult(result: Bundle) {
    viewModel
  }
  
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return ComposeView(requireContext()).apply {
      // Uses viewLifecycleOwner, so the composition is disposed when the fragment's view is
      // destroyed, even if the fragment itself lives on.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner.lifecycle))
      setContent {
        AccountScreen(viewModel = viewModel)
      }
    }
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    
    viewLifecycleOwner.lifecycleScope.launch {
      // The view's lifecycleScope ends this block when the view is destroyed.
      repeatOnLifecycle(Lifecycle.State.CREATED) {
      }
    }
    
    viewLifecycleOwner.lifecycleScope.launch {
      // collectLatest cancels the handling of a state if a newer state arrives before that
      // handling finishes.
      viewModel.uiState.collectLatest {
      }
    }
    
    // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so a recreated
    // view registers fresh observers and not duplicates.
    viewModel.modalEvent.observe(viewLifecycleOwner) {
    }
    
    viewModel.marketEvent.observe(viewLifecycleOwner) {
    }
  }
  
  override fun setupWindow() {
    super.setupWindow()
    // The top padding equals the top inset of the system bars, so a 24 px status bar gives 24 px
    // of top padding; the insets are returned unchanged.
    ViewInsetsUtils.applyInsets(requireView()) { root, insets ->
      root.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
      insets
    }
  }
  
  /**
   * Koin creates accountViewModel lazily, on the first read of this property.
   */
  override val viewModel: AccountViewModel get() = accountViewModel
}
