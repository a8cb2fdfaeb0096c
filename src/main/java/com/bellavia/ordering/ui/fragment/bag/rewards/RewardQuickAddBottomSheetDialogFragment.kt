/*
 * Shows a bottom sheet that lists reward items from a Koin-provided RewardQuickAddViewModel and
 * passes the view model's quick-add results back to the host. The dialog builds its own data-bound
 * view in onCreateDialog, and onStart connects the nav controller, the adapter and the recycler
 * each time the sheet starts. When the view model emits a key and result pair, the fragment
 * publishes it and closes.
 */
package com.bellavia.ordering.ui.fragment.bag.rewards

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import com.bellavia.ItemAdapter
import com.bellavia.OrderInfoBindingBase
import com.bellavia.RecyclerViewUtils
import com.bellavia.ViewUtils2
import com.bellavia.ordering.ui.fragment.bag.rewards.RewardQuickAddViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewDataBindingDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class RewardQuickAddBottomSheetDialogFragment : BaseViewDataBindingDialogFragment<RewardQuickAddViewModel, OrderInfoBindingBase>() {

    // region View Model
    val viewModelLazy: Lazy<RewardQuickAddViewModel> = viewModel<RewardQuickAddViewModel>()
    override fun getViewModel(): RewardQuickAddViewModel = viewModelLazy.value
    // endregion

    // region Adapters
    lateinit var rewardsAdapter: ItemAdapter
    // endregion

    // region Dialog Config
    override val isDismissable: Boolean
        get() = false

    override val initialSize: Pair<Int, Int>?
        get() = null
    // endregion

    override val layoutId: Int get() = R.layout.fragment_reward_quick_add_bottom_sheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection runs in lifecycleScope until the fragment is destroyed. Each result is
            // set on the activity's fragment manager, so listeners registered there under the same
            // key receive the bundle, and only after that is the sheet dismissed.
            getViewModel().rewardQuickAddEvent.collect { (key, result) ->
                requireActivity().supportFragmentManager.setFragmentResult(key, result)
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is inflated here with no parent because onCreateView returns null and the
        // BottomSheetDialog hosts binding.root as its content. onStart reads binding, and it runs
        // after this.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.fragment_reward_quick_add_bottom_sheet,
            null, false
        )

        return BottomSheetDialog(requireContext(), theme).apply {
            setContentView(binding.root)
        }
    }

    //region onCreateView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? { return null }
    //endregion

    // region onStart
    override fun onStart() {
        super.onStart()
        getViewModel().navController = findNavController()
        // Setup the adapter
        rewardsAdapter = ItemAdapter(getViewModel().rewardListItems, 5)
        setupRewardsRecycler(recycler = binding.rvQuickAddRewards)

        // Once the handle divider is measured, adjust the list below it
        binding.handleDivider.let { view ->
            view.doOnPreDraw {
                // doOnPreDraw waits until the divider has been laid out, so view.bottom is its
                // measured lower edge within its parent. For example, a divider ending at 24px
                // gives the list 24px of top padding.
                binding.rvQuickAddRewards.updatePadding(top = view.bottom)
            }
        }
    }
    // endregion

    // region Content Adapters
    private fun setupRewardsRecycler(recycler: RecyclerView) {
        recycler.apply {
            ViewUtils2.configureRecyclerView(this, LinearLayoutManager(context), 2, false, false)
            RecyclerViewUtils.applyStyle(this)
            itemAnimator = null
            adapter = rewardsAdapter
        }
    }
    // endregion
}
