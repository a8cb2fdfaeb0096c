/*
 * Screen for entering the details of a retro credit order. It resolves two view models: one kept
 * in this fragment's own store, and one shared through the store of the retro credit navigation
 * graph's back stack entry. On view creation it clears the total field and observes close events
 * plus the purchase date, check number and purchase total, all bound to the view lifecycle. On
 * each resume it registers a keyboard listener tied to the fragment lifecycle, and keyboard
 * changes are written into the shared state.
 */
package com.bellavia.ordering.ui.fragment.retrocredit.addorderdetails

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.bellavia.CheckNumberObserver
import com.bellavia.CloseEventObserver
import com.bellavia.FragmentRetroAddOrderDetailsBinding
import com.bellavia.KeyboardState
import com.bellavia.KeyboardVisibilityCallback
import androidx.lifecycle.Observer as LiveDataObserver
import com.bellavia.PurchaseDateObserver
import com.bellavia.PurchaseTotalObserver
import com.bellavia.ViewModelResolver
import com.bellavia.ViewModelStoreHolder
import androidx.fragment.app.FragmentActivity
import com.bellavia.ordering.R
import com.bellavia.ordering.notifications.KeyboardEventListener
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.ordering.ui.fragment.retrocredit.RetroCreditViewModel
import com.bellavia.ordering.ui.view.CurrencyEditText

class RetroCreditAddOrderDetailsFragment :
    BaseViewBindingFragment<RetroCreditAddOrderDetailsViewModel, FragmentRetroAddOrderDetailsBinding>() {
    companion object{
        const val defaultFlag = 0
    }

    // ===========================================================
    // Factories/Delegates
    // ===========================================================
    private val fragmentStoreFactory: () -> ViewModelStoreHolder = {
        ViewModelStoreHolder(viewModelStore, this)
    }

    // Shares the view model store of the retro credit navigation graph
    private val navStoreFactory: () -> ViewModelStoreHolder = {
        ViewModelStoreHolder(findNavController()!!.getBackStackEntry(R.id.nav_graph_retro_credit).viewModelStore, null)
    }

    /**
     * The lazy is unsynchronized, so it must be first read on one thread. Its store is the
     * fragment's own, so this state ends with the fragment.
     */
    val detailsViewModel: RetroCreditAddOrderDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelResolver.resolveViewModel(this, null, null, fragmentStoreFactory, RetroCreditAddOrderDetailsViewModel::class, null)
    }

    /**
     * The first read needs a NavController with nav_graph_retro_credit on its back stack, or
     * getBackStackEntry throws. Screens in that graph then share one instance.
     */
    val sharedViewModel: RetroCreditViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelResolver.resolveViewModel(this, null, null, navStoreFactory, RetroCreditViewModel::class, null)
    }

    // ===========================================================
    // Override Functions
    // ===========================================================
    override val viewModel: RetroCreditAddOrderDetailsViewModel get() = detailsViewModel

    override val layoutId: Int get() {
        return R.layout.fragment_retro_add_order_details
    }

    fun getDefaultSpacing(): Int = 80

    /**
     * The flag is inverted: keyboardUp = true stores KeyboardState(false).
     */
    fun onKeyboardVisibilityChanged(keyboardUp: Boolean) {
        sharedViewModel.state.update(KeyboardState(!keyboardUp))
    }


    override fun onResume() {
        super.onResume()
        // A new listener is built on every resume. Nothing is registered when hostActivity is
        // null.
        hostActivity?.run {
            KeyboardEventListener(this as FragmentActivity, this@RetroCreditAddOrderDetailsFragment.lifecycle, KeyboardVisibilityCallback(this@RetroCreditAddOrderDetailsFragment))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The total is cleared each time the view is rebuilt, for example when the user navigates
        // back to this screen.
        this.view?.findViewById<CurrencyEditText>(R.id.et_total)?.text?.clear()
        // Using viewLifecycleOwner drops these observers in onDestroyView, so a rebuilt view does
        // not stack duplicate observers.
        sharedViewModel.closeEvents.observe(viewLifecycleOwner, LiveDataObserver(CloseEventObserver(this)))
        detailsViewModel.purchaseDate.observe(viewLifecycleOwner, LiveDataObserver(PurchaseDateObserver(this)))
        detailsViewModel.checkNumber.observe(viewLifecycleOwner, LiveDataObserver(CheckNumberObserver(this)))
        detailsViewModel.purchaseTotal.observe(viewLifecycleOwner, LiveDataObserver(PurchaseTotalObserver(this)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
