/*
 * Lists the rewards available for the bag and goes back when the view model asks. Koin builds the
 * view model with cmgIds from the navigation arguments. Its bagRewards LiveData feeds the adapter,
 * and its goBackEvent pops the back stack.
 */
package com.bellavia.ordering.ui.fragment.rewards

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.BaseAnyAdapter
import com.bellavia.BottomSpacingDecoration
import com.bellavia.RewardProductListViewHolderFactory
import com.bellavia.SelectBagRewardBinding
import com.bellavia.SelectBagRewardFragmentArgs
import com.bellavia.ordering.ui.fragment.rewards.SelectBagRewardViewModel
import com.bellavia.ViewUtils2
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.applyListDefaults
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** Reward selection for a bag. */
internal class SelectBagRewardFragment : BaseViewBindingFragment<SelectBagRewardViewModel, SelectBagRewardBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_select_bag_reward_fragment

    /**
     * Both delegates are lazy, so navArgs, though declared below, is read only when viewModel is
     * first used, after the arguments exist.
     */
    override val viewModel: SelectBagRewardViewModel by viewModel { parametersOf(navArgs.cmgIds) }
    private val navArgs: SelectBagRewardFragmentArgs by navArgs()

    /**
     * The adapter is held on the fragment, so the same adapter is reattached when the view is
     * rebuilt. Its rows come from a single factory that is given the view model.
     */
    val bagRewardsAdapter: BaseAnyAdapter by lazy {
        BaseAnyAdapter(
            listOf(
                RewardProductListViewHolderFactory(
                    viewModel,
                )
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSpacing = resources.getDimensionPixelSize(R.dimen.rewards_list_bottom_spacing)

        binding!!.rvBagRewards.apply {
            ViewUtils2.configureRecyclerView(this, LinearLayoutManager(context), View.OVER_SCROLL_NEVER, false, false)
            applyListDefaults()
            // With no item animator, each submitted list appears without change animations.
            itemAnimator = null
            adapter = bagRewardsAdapter
            addItemDecoration(BottomSpacingDecoration(bottomSpacing))
        }

        viewModel.bagRewards.observe(viewLifecycleOwner) { bagRewardsAdapter.submitList(it) }

        viewModel.goBackEvent.observe(viewLifecycleOwner) { findNavController().popBackStack() }
    }
}
