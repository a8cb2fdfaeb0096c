/*
 * Shows one rewards-exchange offer and turns its events into navigation or state changes. The view
 * model is activity-scoped, so it is the same instance the home screen uses. Navigation arguments
 * from home are written into its state on every view creation. Picking the offer opens the rewards
 * menu, a pdv request opens a sheet, and favorite and modifier events rewrite the state.
 */
package com.bellavia.ordering.ui.fragment.rewardsexchange

import android.os.Bundle
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bellavia.DataBindingBase2
import com.bellavia.RewardsExchangeDetailsFragmentArgs
import com.bellavia.RewardsExchangeViewModel2
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class RewardsExchangeDetailsFragment :
    BaseViewBindingFragment<RewardsExchangeViewModel2, DataBindingBase2>() {

    override val layoutId: Int
        get() = R.layout.fragment_rewards_exchange_details

    /**
     * The view model is shared with home, so selection and filters are cleared here; otherwise
     * home would keep showing them.
     */
    override fun shouldHandleBack(systemBack: Boolean): Boolean {
        viewModel.clearSelection()
        viewModel.resetFilters()
        return false
    }

    override val viewModel: RewardsExchangeViewModel2 by activityViewModel()
    private val secondaryViewModel: RewardsExchangeViewModel2 by viewModel()
    private val args: RewardsExchangeDetailsFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            isFromBag = args.isFromBag
            fromScanFab = args.fromScanFab
        }
        // selectedOffer is optional. Without it, the state's current offer is kept and only the id
        // below is written.
        args.selectedOffer?.let { offer ->
            viewModel.let { vm -> vm.state.update { vm.selectOffer(it, offer) } }
        }
        // Each call copies the state once. Together the three calls write the offer id, the
        // account origin and the bottom-nav origin from the arguments.
        viewModel.updateState { copy(selectedOfferId = args.selectedOfferId) }
        viewModel.updateState { copy(isFromAccount = args.isFromAccount) }
        viewModel.updateState { copy(isFromBottomNavRewards = args.fromBottomNav) }

        binding!!.nsvDetails.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            viewModel.updateParallax(scrollY)
        })

        // Home observes the same event on this shared view model, but LiveData delivers it only to
        // observers whose view lifecycle is at least STARTED.
        viewModel.offerSelected.observe(viewLifecycleOwner) { offer ->
            navigateTo(
                RewardsExchangeDetailsFragmentDirections.toRewardsMenuNavGraph(
                    offer.id, fromRewards = true
                )
            )
        }

        viewModel.showMoreContent.observe(viewLifecycleOwner) { showMoreContent ->
            viewModel.updateState { copy(showMoreContent = showMoreContent) }
        }

        viewModel.toggleFavorite.observe(viewLifecycleOwner) {
            // The event value is ignored; each emission flips the stored flag.
            viewModel.updateState { copy(isFavorite = !isFavorite) }
        }

        viewModel.selectModifierOption.observe(viewLifecycleOwner) {
            // The state switches from the plain pdv to the club pdv before the modifiers for the
            // chosen option id are loaded.
            viewModel.updateState { copy(showPdv = false, showClubPdv = true) }
            viewModel.updateModifiersOffer(it.id)
        }

        viewModel.navPdvSheet.observe(viewLifecycleOwner) {
            // The sheet is built from the current exchange offer value, not from the event
            // payload.
            // The current exchange offer is the selected offer (action1); it carries no price
            // customization, so the sheet gets its image, description and points.
            viewModel.action1.value?.let {
                // Missing points become 0. An offer with 250 points gives a pointCost of 250L, and
                // one with null points gives 0L.
                navigateTo(
                    RewardsExchangeDetailsFragmentDirections.toPdvSheet(
                        imageUrl = it.mediaUri,
                        disclaimer = it.description,
                        pointCost = (it.points ?: 0).toLong(),
                    )
                )
            }
        }
        // An empty listener makes the footer consume taps, so they do not reach the views under
        // it.
        // The footer is the redeem bar (view_redeem), which the binding class holds no field for.
        binding!!.root.findViewById<View>(R.id.view_redeem).setOnClickListener { }
    }

    private fun navigateTo(directions: NavDirections) = findNavController().navigate(directions)
}
