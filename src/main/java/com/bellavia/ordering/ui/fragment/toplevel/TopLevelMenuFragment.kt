package com.bellavia.ordering.ui.fragment.toplevel

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.AddressItemListener
import com.bellavia.EventHub
import com.bellavia.FragmentMenuBinding
import com.bellavia.HomeCartViewModel
import com.bellavia.ItemAdapter
import com.bellavia.MenuController
import com.bellavia.MenuItemDetailViewModel
import com.bellavia.NavigationEventHandler
import com.bellavia.ScrollToTopEvent
import com.bellavia.TopLevelMenuType
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.applyListDefaults
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.activity.main.MainActivity
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * This menu list lives inside a parent fragment and shares the store view model with it.
 */
class TopLevelMenuFragment :
    BaseViewBindingFragment<MenuItemDetailViewModel, FragmentMenuBinding>() {

    var menuAdapter: ItemAdapter? = null

    private val menuViewModel: MenuItemDetailViewModel by viewModel()

    /**
     * Scoped to the activity, as the parent TopLevelHomeFragment holds it, so this fragment
     * observes the same instance and the same screen-visible events as its parent.
     */
    private val storeViewModel: HomeCartViewModel by activityViewModel()

    private val menuTabsViewModel: MenuController by viewModel()

    /** The app's event hub; its scroll-to-top events for this destination scroll the menu up. */
    private val eventHub: EventHub by inject()

    override val layoutId get() = R.layout.fragment_top_level_menu
    val snackbarAnchorView: View get() = binding!!.viewSnackbarAnchor

    override val resultKey: String? get() = "GROUP_ORDER_FROM_MENU"

    /**
     * A group order join resumes only if this participant was sent to login from here. The flag is
     * cleared before the join starts, so a repeated result cannot join twice.
     */
    override fun onFragmentResult(result: Bundle) {
        val coro = menuTabsViewModel
        val value = coro.state.stateFlow.value.groupOrderParticipantNavigatedToLogin

        if (value) {
            coro.state.update {
                it.copy(groupOrderParticipantNavigatedToLogin = false)
            }

            // Runs in the controller's own scope, so the join is not cancelled when this
            // fragment's view goes away.
            coro.viewModelScope.launch {
                coro.executeParticipantJoinRestaurant()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Release the adapter along with the view so it does not outlive its RecyclerView.
        menuAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.setMenuController(menuTabsViewModel)

        // RecyclerView for items inside the menu sheet
        // The rows' binding hands taps to an AddressItemListener; they go on to the menu view model.
        menuAdapter = ItemAdapter(object : AddressItemListener {
            override fun onItemClick(position: Int, item: Any?) = provideViewModel().onItemClick(position, item as TopLevelMenuItem)
        })
        binding!!.rvMenu.apply {
            layoutManager = LinearLayoutManager(context)
            applyListDefaults()
            // With no item animator, submitted lists replace rows without change animations.
            itemAnimator = null
            adapter = menuAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Reports the first visible row to the menu view model on every scroll.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    provideViewModel().onMenuScrolled(layoutManager.findFirstVisibleItemPosition())
                }
            })
        }

        // collect menu sections from menu view model
        val menuItems = provideViewModel().items.asFlow().map { items -> items?.map(::TopLevelMenuType) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled on pause and restarted on resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                menuItems.collect {
                    // After onDestroyView the adapter is null, and the safe call skips the update.
                    menuAdapter?.submitList(it)
                }
            }
        }

        // Tied to the view lifecycle, so loading is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            provideViewModel().loadMenu()
        }

        // Item taps reach the menu view model through the adapter's listener (onItemClick), which
        // sends the item's screen on its own navigation events; the main activity's handler runs them.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                provideViewModel().navigationFlow.collect(NavigationEventHandler(requireActivity() as MainActivity))
            }
        }

        storeViewModel.screenVisibleEvent.observe(viewLifecycleOwner) {
            if (it == true) {
                // Keeps the snackbar anchor above its sibling views once the screen becomes
                // visible.
                binding!!.viewSnackbarAnchor.bringToFront()
            }
        }

        val scrollToTopEvents = eventHub.events.flow.filterIsInstance<ScrollToTopEvent>()
            .filter { it.destId == findNavController().currentDestination?.id }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                scrollToTopEvents.collect {
                    // Jumps to the first row without a smooth scroll.
                    binding!!.rvMenu.scrollToPosition(0)
                }
            }
        }

        // The title and subtitle are bound by the layout's binding from the menu view model
        // (variable 82); fragment_top_level_menu has no selected-tab-title variable.

    }

    override val viewModel: MenuItemDetailViewModel get() = menuViewModel

    fun provideViewModel(): MenuItemDetailViewModel = menuViewModel
}
