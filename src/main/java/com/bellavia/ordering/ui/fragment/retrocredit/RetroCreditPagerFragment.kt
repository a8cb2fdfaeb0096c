/*
 * Hosts a retro credit flow as a pager whose pages cannot be swiped, so page changes happen only
 * in code such as the back handling here. The view model is resolved lazily from the navigation
 * graph's store, shared with other destinations of that graph. Back from the second or third page
 * steps one page left; back elsewhere, or the home action, asks the view model to show a close
 * dialog.
 */
package com.bellavia.ordering.ui.fragment.retrocredit

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import androidx.lifecycle.Observer as LiveDataObserver
import com.bellavia.PageObserver
import com.bellavia.PageTitleFactory
import com.bellavia.PagerFragmentAdapter
import com.bellavia.RetroCreditPagerBinding
import com.bellavia.ViewModelStoreHolder
import com.bellavia.setupPager
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment

class RetroCreditPagerFragment :
    BaseViewBindingFragment<RetroCreditViewModel, RetroCreditPagerBinding>() {

    // The view model lives in the store of the retro credit navigation graph
    override val viewModel: RetroCreditViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        RetroCreditViewModelProvider(this, owner = {
            val storeOwner = findNavController().getViewModelStoreOwner(R.id.nav_graph_retro_credit)
            ViewModelStoreHolder(storeOwner.viewModelStore, null)
        })
    )
    override val layoutId = R.layout.fragment_retro_credit_pager
    val priority = 80

    private lateinit var adapter: PagerFragmentAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built per view with the view lifecycle, so pages are tied to the current view rather
        // than the fragment.
        adapter = PagerFragmentAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, 5)
        requireView().findViewById<ViewPager2>(R.id.vp_pager).setupPager(
            adapter,
            PageTitleFactory(this), 0
        )
        requireView().findViewById<ViewPager2>(R.id.vp_pager).isUserInputEnabled = false

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.loading.observe(viewLifecycleOwner, LiveDataObserver(PageObserver(this)))
    }

    override fun shouldHandleBack(onHomeSelect: Boolean): Boolean {
        if(onHomeSelect) viewModel.showCloseDialog()
        else {
            when (requireView().findViewById<ViewPager2>(R.id.vp_pager).currentItem) {
                1 ->
                    requireView().findViewById<ViewPager2>(R.id.vp_pager)
                        .setCurrentItem(0, true)
                2 ->
                    requireView().findViewById<ViewPager2>(R.id.vp_pager)
                        .setCurrentItem(1, true)
                else -> viewModel.showCloseDialog()
            }
        }
        // Back is always consumed here, so default navigation never runs for this fragment.
        return true
    }
}
