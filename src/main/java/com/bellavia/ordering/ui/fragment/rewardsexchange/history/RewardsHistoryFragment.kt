/*
 * Shows the rewards history as a paged list. The view model's historyState emits paging data that
 * is submitted to PagingHistoryAdapter. That adapter is combined with a loading footer, so load
 * progress appears after the rows. The view's bottom margin follows the navigation bar inset.
 */
package com.bellavia.ordering.ui.fragment.rewardsexchange.history

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.bellavia.ItemAdapter
import com.bellavia.LoadingFooterAdapter
import com.bellavia.LoadingProcessConfig
import com.bellavia.PageInfo
import com.bellavia.PagingHistoryAdapter
import com.bellavia.RewardsHistoryBinding2
import com.bellavia.RewardsHistoryViewModel
import com.bellavia.applyInsetsMapper
import com.bellavia.margin
import com.bellavia.setupToolbarBackground
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class RewardsHistoryFragment : BaseViewBindingFragment<RewardsHistoryViewModel, RewardsHistoryBinding2>() {

    private val historyViewModel: RewardsHistoryViewModel by viewModel()

    override val layoutId: Int get() = R.layout.fragment_rewards_history
    override val viewModel: RewardsHistoryViewModel get() = historyViewModel
    /**
     * Identifies this screen to the base class, using the account site section.
     */
    override val page: PageInfo get() = PageInfo("rewards-exchange", "rewards-history", siteSection = "account")

    /**
     * These lateinit adapters are assigned in onViewCreated. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapterHelper: PagingHistoryAdapter
    lateinit var categoryAdapter: ItemAdapter
    lateinit var pagingHolder: LoadingFooterAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter receives the view model itself, so rows can work with it directly.
        adapterHelper = PagingHistoryAdapter(viewModel)
        categoryAdapter = ItemAdapter()
        val footerAdapter = LoadingFooterAdapter().apply {
            noInternetLoadingProcesses = LoadingProcessConfig(false)
        }
        pagingHolder = footerAdapter
        // withLoadStateFooter returns a concatenated adapter. The footer therefore sits after the
        // history rows and follows the append load state.
        binding!!.rvRewardsHistory.adapter = adapterHelper.withLoadStateFooter(footerAdapter)
        adapterHelper.loadStateFlow.onEach {
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        setupToolbarBackground(binding!!.toolbarBackground, requireActivity().window, viewLifecycleOwner.lifecycleScope)
        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip a full relayout on updates.
        binding!!.rvRewardsHistory.setHasFixedSize(true)
        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        // collectLatest cancels a still-running submitData when a newer paging value arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            // The paged rows with their month headers are submitted to the list.
            viewModel.historyState.collectLatest { adapterHelper.submitData(it) }
        }
        lifecycleScope.launch {
        }
        viewModel.pointsState.observe(viewLifecycleOwner) {
        }
        viewModel.orderHistory.observe(viewLifecycleOwner) {
        }
    }

    /**
     * Only the bottom margin is replaced, and it is set to the navigation bar inset rather than
     * added to the original margin. For example, a 48px navigation bar gives a 48px bottom margin
     * whatever it was before. The other sides keep their initial margins.
     */
    override fun setupWindow() {
        super.setupWindow()
        requireView().applyInsetsMapper { view, windowInsets, initialState, _ ->
            view.margin = initialState.margins.copy(bottom = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        }
    }
}
