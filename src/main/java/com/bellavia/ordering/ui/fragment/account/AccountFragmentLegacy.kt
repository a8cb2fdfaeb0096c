/*
 * Shows the account screen through view binding, with a RecyclerView backed by AccountAdapter.
 * onViewCreated builds the adapter, sets up the toolbar and the list, and subscribes to the view
 * model's LiveData and flows for the lifetime of the view. onDestroyView drops the adapter, so the
 * next view gets a new one. onResultReceived reacts to a returned result only while the
 * shouldRefresh flag is set.
 */
package com.bellavia.ordering.ui.fragment.account

import account.AccountLegacyViewModel
import adapter.AccountAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import databinding.FragmentAccountBinding
import insets.applyInsets
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import list.applyDefaults
import org.koin.androidx.viewmodel.ext.android.viewModel
import recycler.configure
import tracking.TrackingInfo

class AccountFragmentLegacy :
  BaseViewBindingFragment<AccountLegacyViewModel, FragmentAccountBinding>() {
  
  override val viewModel: AccountLegacyViewModel by viewModel()
  
  private var adapter: AccountAdapter? = null
  
  override fun getTrackingInfo(): TrackingInfo {
    return TrackingInfo("account", "home")
  }
  
  override fun onResultReceived(result: Bundle) {
    viewModel.apply {
      // The flag is cleared before the coroutine is launched, so a second result that arrives
      // while it is false does nothing.
      if (uiState.value.shouldRefresh) {
        uiState.value = uiState.value.copy(shouldRefresh = false,)
        viewModelScope.launch {
        }
      }
    }
  }
  
  override val layoutResourceId: Int
    get() = R.layout.fragment_account
  
  /**
   * Clearing the reference stops the fragment from holding the adapter after its view is gone;
   * onViewCreated makes a new adapter each time.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    
    // Clean up
    adapter = null
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    
    adapter = AccountAdapter(viewModel, true)
    
    binding.accountToolbar.apply {
      setup()
    }
    
    binding.rvContent.apply {
      configure(LinearLayoutManager(context), 2, false, false)
      applyDefaults()
      // With no item animator, changes to list items appear at once, without animation.
      itemAnimator = null
      // The fragment name is needed because inside apply the bare name adapter would refer to the
      // RecyclerView's own property.
      adapter = this@AccountFragmentLegacy.adapter
    }
    
    binding.clRoot.setBackgroundColor(requireContext().getColor(R.color.white))
    
    viewModel.apply {
      
      // Observed with viewLifecycleOwner, so this observer is removed when the view is destroyed.
      homeViewModelAccountFragment.observe(
        viewLifecycleOwner,
      ) {
      }
      
      // Both collectors run in the view's lifecycleScope, so they stop when the view is destroyed
      // and a recreated view starts a fresh pair.
      viewLifecycleOwner.lifecycleScope.launch {
        viewModel.accountViewModel.collectLatest {
        }
      }
      
      viewLifecycleOwner.lifecycleScope.launch {
        viewModel.accountViewModel.collectLatest {
        }
      }
      
      myOrderInProgressViewModel.observe(
        viewLifecycleOwner,
      ) {
      }
    }
  }
  
  override fun applyWindowInsets() {
    // Only the right padding changes, set to the third inset value, named end; the other sides
    // keep their current padding.
    requireView().applyInsets { _, _, end, _ -> updatePadding(right = end) }
  }
}
