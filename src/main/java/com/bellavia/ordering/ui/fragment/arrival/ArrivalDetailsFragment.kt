/*
 * Shows a bottom sheet where the user picks the vehicle type, colour and make for an order's
 * arrival, keyed by the restaurant and order ids from the navigation arguments. Three lazily built
 * adapters feed two horizontal lists and one vertical list with dividers. ArrivalDetailsObserver
 * instances with indexes 0 to 4 receive the view model's colours, types, makes, view name and
 * selected vehicle. The sheet's behavior is a lateinit assigned in onViewCreated, so
 * shouldHandleBack must not run before the view exists. Back collapses an expanded sheet first and
 * otherwise asks the view model to navigate back.
 */
package com.bellavia.ordering.ui.fragment.arrival

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.navArgs
import com.bellavia.ArrivalDetailsBindingBase
import com.bellavia.ArrivalDetailsFragmentArgs
import com.bellavia.ArrivalDetailsObserver
import com.bellavia.ArrivalDetailsProvider
import com.bellavia.ArrivalSheetCallback
import com.bellavia.DividerDecoration
import com.bellavia.LambdaObserver
import androidx.lifecycle.Lifecycle.State as LifecycleState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.bellavia.applyInsets
import com.bellavia.autoFixFullScreenBug
import com.bellavia.configureList
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fullstory.FS
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ArrivalDetailsFragment : BaseViewBindingFragment<ArrivalDetailsViewModel, ArrivalDetailsBindingBase>() {
    private val args: ArrivalDetailsFragmentArgs by navArgs()

    // LazyViewModelFactory case 6: Koin's ArrivalDetailsViewModel, built with the screen's
    // restaurant id (the view model's mode) and order id.
    override val viewModel: ArrivalDetailsViewModel by viewModel(parameters = {
        parametersOf(args.restaurantId, args.orderId)
    })

    /**
     * ArrivalDetailsProvider with index 1, 2 or 3 builds each adapter; since the lazies live on
     * the fragment, the same adapter instance is reattached after the view is recreated.
     */
    internal val vehicleTypeAdapter = lazy(ArrivalDetailsProvider(this, 1))
    internal val vehicleColorAdapter = lazy(ArrivalDetailsProvider(this, 2))
    internal val vehicleMakeAdapter = lazy(ArrivalDetailsProvider(this, 3))

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var behavior: BottomSheetBehavior<*>

    override val layoutId: Int
        get() = R.layout.fragment_arrival_details

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // thirdList is the horizontal list that gets the vehicle type adapter.
        with(binding!!.thirdList) {
            // Layout manager, over-scroll mode and both scroll bars disabled
            configureList(
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false),
                View.OVER_SCROLL_NEVER,
                false,
                false
            )
            autoFixFullScreenBug()
            // A null item animator turns off add, remove and change animations for this list.
            itemAnimator = null
            adapter = vehicleTypeAdapter.value
        }
        // firstList is the horizontal list for vehicle colours, set up the same way as thirdList.
        with(binding!!.firstList) {
            configureList(
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false),
                View.OVER_SCROLL_NEVER,
                false,
                false
            )
            autoFixFullScreenBug()
            itemAnimator = null
            adapter = vehicleColorAdapter.value
        }
        // secondList shows vehicle makes vertically and, unlike the two lists above, adds a
        // divider drawn from bg_divider between its items.
        with(binding!!.secondList) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            overScrollMode = View.OVER_SCROLL_NEVER
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            val divider = FS.Resources_getDrawable(context, R.drawable.bg_divider)
            addItemDecoration(DividerDecoration(divider))
            autoFixFullScreenBug()
            itemAnimator = null
            adapter = vehicleMakeAdapter.value
        }

        // BottomSheetBehavior.from throws unless container's layout params carry a
        // BottomSheetBehavior; the callback is added again on each view creation.
        behavior = BottomSheetBehavior.from(binding!!.container).also {
            it.addBottomSheetCallback(ArrivalSheetCallback(this))
        }

        // The vehicles collection (SuspendCaseLambda2 case 5, a body that stands nowhere) is not
        // launched: the view model has no vehicles flow, and its lists, events and slide offset
        // all reach this screen through the LiveData observers below.

        viewModel.vehicleColors.observe(
            viewLifecycleOwner,
            LambdaObserver(1, ArrivalDetailsObserver(this, 0))
        )
        // Types go to ArrivalDetailsObserver index 1, as colours went to index 0 and makes go to
        // index 2.
        viewModel.vehicleTypes.observe(
            viewLifecycleOwner,
            LambdaObserver(1, ArrivalDetailsObserver(this, 1))
        )
        viewModel.vehicleMakes.observe(
            viewLifecycleOwner,
            LambdaObserver(1, ArrivalDetailsObserver(this, 2))
        )

        // The submit button's event: the view model sends the vehicle details.
        viewModel.submitEvent.observe(viewLifecycleOwner) { if (it == true) viewModel.submitVehicleDetails() }

        // The view name is handled by observer index 3.
        viewModel.viewName.observe(
            viewLifecycleOwner,
            LambdaObserver(1, ArrivalDetailsObserver(this, 3))
        )

        // The selected vehicle is handled by observer index 4, the last of the five observers.
        viewModel.selectedVehicle.observe(
            viewLifecycleOwner,
            LambdaObserver(1, ArrivalDetailsObserver(this, 4))
        )
    }

    /**
     * The base window setup runs first, then the bottom inset is applied to this fragment's root
     * view.
     */
    override fun setupWindow() {
        super.setupWindow()
        requireView().applyInsets { bottom = true }
    }

    /**
     * Both branches return true, so back is always consumed whatever progress is: an expanded
     * sheet collapses on the first back, and a second back then calls navigateBack.
     */
    override fun shouldHandleBack(progress: Boolean): Boolean {
        return if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            true
        } else {
            viewModel.navigateBack()
            true
        }
    }
}
