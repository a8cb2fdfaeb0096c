/*
 * Lists rewards-exchange offers under a row of offer-type filter chips, and turns view-model
 * events into navigation to details, checkout, the cart and another flow. The view model is
 * activity-scoped and shared with the details screen. This fragment writes the selected id and
 * account origin from its arguments into it, asks it to fetch offers, and shows its flow7 and
 * flow6 LiveData in the two adapters. Hub scroll-to-top events scroll the offer list only when
 * their destination id matches the nav controller's current destination at that moment.
 */
package com.bellavia.ordering.ui.fragment.rewardsexchange

import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.ItemAdapter
import com.bellavia.BottomSpacingDecoration
import com.bellavia.EventObserver
import com.bellavia.PageInfo
import com.bellavia.FragmentRewardsExchangeHomeBinding
import com.bellavia.RewardsExchangeDetailsFragmentArgs
import com.bellavia.RewardsExchangeViewModel2
import com.bellavia.ViewUtils2.Companion.configureRecyclerView
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.applyListDefaults
import com.bellavia.setWindowInsetsListener
import com.bellavia.setupToolbarBackground
import com.bellavia.EventHub
import com.bellavia.ScrollToTopEvent
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.android.ext.android.inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class RewardsExchangeHomeFragment :
    BaseViewBindingFragment<RewardsExchangeViewModel2, FragmentRewardsExchangeHomeBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_rewards_exchange_home

    /**
     * The filter change lands on the activity-scoped state, so the details screen that shares it
     * sees it too.
     */
    override fun shouldHandleBack(systemBack: Boolean): Boolean {
        viewModel.updateState {
            filterByOfferType("")
        }
        return false
    }

    /**
     * A new PageInfo with fixed names is built on every read.
     */
    override val page: PageInfo
        get() = PageInfo(
            pageName = "rewards-exchange",
            pageType = "home",
            siteSection = "rewards"
        )

    /**
     * This is the same activity-scoped instance the details screen injects, so offers, selection
     * and filters carry between both screens.
     */
    override val viewModel: RewardsExchangeViewModel2 by activityViewModel()
    private val args: RewardsExchangeDetailsFragmentArgs by navArgs()
    private val eventHub: EventHub by inject()

    // Offer rows (row_rewards_exchange_offers) report their taps to the view model.
    private val offersAdapter: ItemAdapter by lazy {
        ItemAdapter(
            viewModel
        )
    }

    // Filter chips (row_offer_types_filter) go to the view model's filter listener.
    private val offerTypeFilterAdapter: ItemAdapter by lazy {
        ItemAdapter(
            viewModel.itemListener
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, including a return from details, so the arguments are
        // written again and offers are fetched again each time.
        viewModel.updateState { copy(selectedOfferId = args.selectedOfferId) }
        viewModel.updateState { copy(isFromAccount = args.isFromAccount) }
        viewModel.fetchRewardsOffers()

        val bottomSpacing = resources.getDimensionPixelSize(R.dimen.rewards_list_bottom_spacing)

        binding!!.rvOffers.apply {
            configureRecyclerView(this, LinearLayoutManager(context), View.OVER_SCROLL_NEVER, false, false)
            applyListDefaults()
            // With the animator off, setItems updates appear without change animations.
            itemAnimator = null
            adapter = offersAdapter
            addItemDecoration(BottomSpacingDecoration(bottomSpacing))
        }
        binding!!.rvOfferTypeFilter.apply {
            configureRecyclerView(
                this,
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
                View.OVER_SCROLL_NEVER,
                false,
                false
            )
            applyListDefaults()
            itemAnimator = null
            adapter = offerTypeFilterAdapter
            // Because it is assigned last, this three-column grid replaces any layout manager set
            // before, and the chips wrap into rows of three.
            layoutManager = GridLayoutManager(requireContext(), 3)
        }
        // These are observed on the view lifecycle, so a rebuilt view re-binds both fragment-held
        // adapters to the latest values.
        viewModel.flow7.observe(viewLifecycleOwner) { offersAdapter.setItems(it) }
        viewModel.flow6.observe(viewLifecycleOwner) { offerTypeFilterAdapter.setItems(it) }
        setupToolbarBackground(
            binding!!.toolbarBackground,
            requireActivity().window,
            viewLifecycleOwner.lifecycleScope
        )

        // The offer, its id and both entry flags are passed on. Details writes selectedOffer, the
        // id, isFromAccount and fromBottomNav into the shared state.
        viewModel.offerSelected.observe(viewLifecycleOwner) { offer ->
            navigateTo(
                RewardsExchangeHomeFragmentDirections.toRewardsExchangeDetailsFragment(
                    selectedOffer = offer,
                    selectedOfferId = offer.id,
                    isFromAccount = args.isFromAccount,
                    fromBottomNav = args.fromBottomNav
                )
            )
        }

        // This is launched in the view's lifecycleScope. Each view creation adds a collector,
        // and each one keeps running until that view is destroyed.
        fragmentEvents()
            .onEach { binding?.rvOffers?.smoothScrollToPosition(0) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.requestCheckout.observe(viewLifecycleOwner) {
            navigateTo(RewardsExchangeHomeFragmentDirections.toCheckoutNavGraph(true, true))
        }
        viewModel.navBag.observe(viewLifecycleOwner) {
            navigateTo(RewardsExchangeHomeFragmentDirections.toCart())
        }
        // Only this event goes through EventObserver; the others take the raw LiveData value.
        viewModel.navToPunchhFlow.observe(viewLifecycleOwner, EventObserver {
            navigateTo(RewardsExchangeHomeFragmentDirections.toPunchhFlow())
        })
    }

    /** A tap on the current tab again: scroll this screen back to the top. */
    private fun fragmentEvents() = eventHub.events.flow.filterIsInstance<ScrollToTopEvent>()
        .filter { it.destId == findNavController().currentDestination?.id }

    private fun navigateTo(directions: NavDirections) = findNavController().navigate(directions)

    override fun setupWindow() {
        super.setupWindow()
        // The top and bottom system insets become padding on the root view, and the listener hands
        // the same insets back.
        requireView().setWindowInsetsListener { view, insets ->
            view.updatePadding(top = insets.systemWindowInsetTop, bottom = insets.systemWindowInsetBottom)
            insets
        }
    }
}
