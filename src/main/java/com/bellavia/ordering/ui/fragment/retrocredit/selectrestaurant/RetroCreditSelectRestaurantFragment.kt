/*
 * Lets the user pick a restaurant in the retro credit flow, using two view models: one owned by
 * this fragment for the list, loading and selection, and the flow-wide RetroCreditViewModel shared
 * through nav_graph_retro_credit. onViewCreated sets up the recycler, registers observers on both
 * view models against the view lifecycle, and binds the layout. onDestroyView detaches the
 * adapter, and onResume writes a keyboard state into the shared view model each time the screen
 * returns to the foreground.
 */
package com.bellavia.ordering.ui.fragment.retrocredit.selectrestaurant

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bellavia.KeyboardState
import com.bellavia.ItemAdapter
import com.bellavia.ViewUtils2
import com.bellavia.DisclaimerObserver
import com.bellavia.FragmentRetroSelectRestaurantBinding
import androidx.lifecycle.Observer as LiveDataObserver
import com.bellavia.LoadingObserver
import com.bellavia.RestaurantItemsObserver
import com.bellavia.SelectedRestaurantObserver
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.ordering.ui.fragment.retrocredit.RetroCreditViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RetroCreditSelectRestaurantFragment :
    BaseViewBindingFragment<RetroCreditSelectRestaurantViewModel, FragmentRetroSelectRestaurantBinding>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Scoped to this fragment, so it is dropped with the fragment, unlike the shared model below.
     */
    override val viewModel: RetroCreditSelectRestaurantViewModel by viewModel()
    val retroCreditViewModel: RetroCreditViewModel by sharedViewModel(owner = {
        findNavController()!!.getViewModelStoreOwner(R.id.nav_graph_retro_credit)
    })

    fun provideViewModel(): RetroCreditSelectRestaurantViewModel {
        return viewModel
    }

    override val layoutId: Int get() = R.layout.fragment_retro_select_restaurant

    fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Built with this screen's own view model; lazy, so it is created on first use in
     * onViewCreated and reused across view recreation.
     */
    val adapter by lazy {
        ItemAdapter(provideViewModel())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_restaurants_list)
        ViewUtils2.configureRecyclerView(recyclerView, LinearLayoutManager(recyclerView.context), 2, false, false)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.adapter = adapter

        provideViewModel().apply {
            // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
            // registered again with each new view, with no duplicates.
            isRefreshing.observe(viewLifecycleOwner, LiveDataObserver(LoadingObserver(this@RetroCreditSelectRestaurantFragment)))
            restaurantList.observe(viewLifecycleOwner, LiveDataObserver(RestaurantItemsObserver(this@RetroCreditSelectRestaurantFragment)))
            // Passed without the LiveData Observer wrapper, so SelectedRestaurantObserver must
            // itself implement Observer.
            selectedRestaurant.observe(viewLifecycleOwner, SelectedRestaurantObserver(this@RetroCreditSelectRestaurantFragment))
        }

        retroCreditViewModel.apply {
            // Page events come from the shared flow view model, not from this screen's own.
            pageEvents.observe(viewLifecycleOwner, LiveDataObserver(DisclaimerObserver(this@RetroCreditSelectRestaurantFragment)))
        }

        // Skipped without error when no binding exists.
        binding?.setViewModel(provideViewModel())
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the adapter so the recycler no longer refers to it, since the adapter outlives
        // the view.
        requireView().findViewById<RecyclerView>(R.id.rv_restaurants_list).adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from a later screen, so the shared state gets
        // KeyboardState(true) again each time.
        retroCreditViewModel.state.update(KeyboardState(true))
    }
}
