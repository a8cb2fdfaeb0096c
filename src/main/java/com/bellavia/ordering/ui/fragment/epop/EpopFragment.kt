/*
 * Lists the messages passed in through navigation arguments. Koin builds the view model on first
 * access, with those messages as its parameter. onViewCreated configures the RecyclerView and
 * attaches a lazily created ItemAdapter. It then copies each emission of the view model's messages
 * flow into the adapter while the view is resumed. setupWindow pads the root view for the system
 * bars.
 */
package com.bellavia.ordering.ui.fragment.epop

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.navigation.fragment.navArgs
import com.bellavia.EpopFragmentArgs
import com.bellavia.OrderListViewModel
import com.bellavia.SystemBarsPadding
import com.bellavia.ItemAdapter
import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.repeatOnLifecycle
import com.bellavia.OrderScreenBinding
import com.bellavia.ViewInsetsUtils
import com.bellavia.ViewUtils2
import com.bellavia.RecyclerViewUtils
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import kotlin.LazyThreadSafetyMode
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EpopFragment : BaseViewBindingFragment<OrderListViewModel, OrderScreenBinding>() {

    private val args by navArgs<EpopFragmentArgs>()

    // Koin's definition (ViewModelInitializer2 case 21) takes the message list as its parameter.
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        // toList turns the argument messages into the List that Koin receives; the inner delegate
        // is read once, when the outer lazy is first read.
        val lazyViewModel: OrderListViewModel by viewModel { parametersOf(args.messages.toList()) }
        lazyViewModel
    }
    private val adapter = lazy { ItemAdapter() }

    override val layoutId: Int = R.layout.fragment_epop
    override val viewModel: OrderListViewModel get() = viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.itemList.apply {
            ViewUtils2.configureRecyclerView(this, LinearLayoutManager(context), 2, false, false)
            RecyclerViewUtils.configure(this)
            adapter = this@EpopFragment.adapter.value
        }

        FS.unmask(binding!!.root)

        // Messages are collected while the fragment is at least resumed.
        val messages = (viewModelLazy.value as OrderListViewModel).messages
        val state = LifecycleState.RESUMED
        // Tied to the view's lifecycle scope, so collection is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(state) {
                // Each emission replaces the adapter's contents through set, and repeatOnLifecycle
                // starts the collection again on every resume.
                messages.collect { adapter.value.set(it) }
            }
        }

    }

    override fun setupWindow() {
        super.setupWindow()
        // Runs after super.setupWindow, so the system-bar padding is applied to the root view
        // last.
        ViewInsetsUtils.applyInsets(requireView(), SystemBarsPadding())
    }

}
