/*
 * Hosts the home screen: a Compose toolbar and content inside the binding's rLayoutMain, and a
 * listener on the rewards celebration view. onViewCreated launches two coroutine blocks scoped to
 * the view and registers one observer for each stream of the fulfilment and cart view models. Each
 * observer is a HomeFragmentAction with its own index, wrapped in a DialogContentObserver.
 * Fragment results go to the cart view model, or trigger an announcement refresh when the result
 * carries a flag. Every resume refreshes the HomeViewModel. A LocationTracker bound to the view
 * lifecycle writes location and settings state into the fulfilment view model.
 */
package com.bellavia.ordering.ui.fragment.home

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import com.bellavia.FragmentHomeBinding
import com.bellavia.KetchListenerImpl
import com.bellavia.FulfilmentViewModel2
import com.bellavia.ordering.ui.fragment.rewards.PointsViewModel
import com.bellavia.ConsolidatedExtrasViewModel
import com.bellavia.HomeCartViewModel
import com.bellavia.HomeContent
import com.bellavia.HomeFragmentAction
import com.bellavia.HomeToolbar
import com.bellavia.HomeFragmentSuspendLambda2 as HomeFragmentLaunchBlock
import com.bellavia.HomeUiState
import com.bellavia.HomeViewModel
import com.bellavia.LocationTracker
import com.bellavia.DialogContentObserver
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import com.bellavia.EventHub

class HomeFragment : BaseViewBindingFragment<FulfilmentViewModel2, FragmentHomeBinding>() {
    /**
     * This view model is created in this fragment's own store and is also returned as the base
     * class's viewModel below.
     */
    private val homeViewModel: FulfilmentViewModel2 by viewModel()
    // The cart and extras view models live in the activity's store, so other fragments of the
    // activity share them; the others are cleared together with this fragment.
    val cartViewModel: HomeCartViewModel by activityViewModel()
    // Read through the lazy by SwitchingCollector's refresh case as well.
    val viewModelLazy = viewModel<HomeViewModel>()
    /**
     * Reading this getter creates the HomeViewModel on first use. HomeBottomSheetFragment reads
     * the same lazy, so both fragments hold one instance.
     */
    private val homeVm: HomeViewModel get() = viewModelLazy.value
    // The app's event hub, injected on first use (HomeFragmentSuspendLambda2 kind 1 collects it).
    val eventLazy = inject<EventHub>()
    private val itemsVm: PointsViewModel by viewModel()
    private val integrationVm: ConsolidatedExtrasViewModel by activityViewModel()

    override val resultKey: String? get() = "request_key_home_fragment"

    /**
     * Forwards the whole bundle and returns whatever cartViewModel.onFragmentResult returns.
     */
    override fun onResult(result: Bundle) = result
        .let(cartViewModel::onFragmentResult)

    override val viewModel get() = homeViewModel

    override fun onFragmentResult(result: Bundle) {
        // getBoolean returns false for a missing key, so a bundle without this flag does nothing.
        when (result.getBoolean("result_can_fetch_announcement")) {
            true -> viewModel.let {
                // The current state is cast to HomeUiState, and its appContext is passed to the
                // refresh.
                it.refreshAnnouncement((it.uiState.value as HomeUiState).appContext)
            }
            else -> Unit
        }
    }

    override val layoutId get() = R.layout.fragment_home

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from another screen. It creates the
        // HomeViewModel here if nothing has read it yet.
        homeVm.refresh(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            // The composition is tied to the view lifecycle rather than the fragment's. It is
            // disposed when the view is destroyed and built fresh when the view is recreated.
            rLayoutMain.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner.lifecycle))
            // The toolbar stands above the home content.
            rLayoutMain.setContent { Column { HomeToolbar(this@HomeFragment); HomeContent(this@HomeFragment) } }
            rewardsCelebration.setListener(KetchListenerImpl(this@HomeFragment, 22))
        }

        // This coroutine is scoped to the view lifecycle, like the block at the second launch.
        viewLifecycleOwner.lifecycleScope.launch(block = HomeFragmentLaunchBlock(this, 0))
        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. A recreated view then registers a new set without duplicates.
        homeViewModel.loggedInFlow.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 0), 1))
        cartViewModel.selectCategoryEvent.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 11), 1))
        cartViewModel.menuEvent.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 18), 1))
        cartViewModel.navStateFlow.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 19), 1))
        cartViewModel.visibleEvent.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 20), 1))
        cartViewModel.tabEvent.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 21), 1))
        cartViewModel.reorderEvent.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 22), 1))

        viewLifecycleOwner.lifecycleScope.launch(block = HomeFragmentLaunchBlock(this, 2))
        homeViewModel.progressFlow.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 23), 1))
        homeViewModel.locationSignal.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 8), 1))
        homeViewModel.deliveryFeeSignal.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 9), 1))
        homeViewModel.discountSignal.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 10), 1))
        homeViewModel.announcementSignal.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 12), 1))
        homeViewModel.errorSignal.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 13), 1))
        homeViewModel.loadingSignal.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 14), 1))
        homeViewModel.resetSignal.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 15), 1))
        homeViewModel.cartSignal.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 16), 1))
        homeViewModel.rewardSignal.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 24), 1))
        cartViewModel.bagEvent.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 1), 1))
        cartViewModel.checkoutEvent.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 2), 1))
        cartViewModel.errorEvent.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 3), 1))
        cartViewModel.loadingEvent.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 4), 1))
        cartViewModel.closeEvent.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 5), 1))
        cartViewModel.resetEvent.observe(viewLifecycleOwner, DialogContentObserver(HomeFragmentAction(this, 6), 1))
        // The tracker is given the view lifecycle, and its callback writes directly into the
        // fulfilment view model.
        LocationTracker(requireContext(), viewLifecycleOwner.lifecycle, object : LocationTracker.Callback {
            override fun onLocationChanged(location: Location) = homeViewModel.onLocationUpdated(location)

            override fun setSettingsSatisfied(satisfied: Boolean) {
                // Copies the whole state and changes only locationServicesEnabled, so every other
                // field keeps its value.
                homeViewModel.uiState.value = homeViewModel.uiState.value.copy(locationServicesEnabled = satisfied)
            }
        })
        // Marks the root view as unmasked for FullStory session capture.
        FS.unmask(binding!!.root)
    }

    companion object {
        @JvmField
        val defaultIndex = 0
    }
}
