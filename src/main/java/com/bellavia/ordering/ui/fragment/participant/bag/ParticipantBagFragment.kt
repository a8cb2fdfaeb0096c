package com.bellavia.ordering.ui.fragment.participant.bag

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.BindingAdapters2
import com.bellavia.DefinitionAndInsetsLambda
import com.bellavia.DialogContentObserver
import com.bellavia.HomeCartViewModel
import com.bellavia.ItemAdapter
import com.bellavia.ParticipantBagBinding
import com.bellavia.ParticipantBagFragmentLambda
import com.bellavia.ParticipantBagLambda
import com.bellavia.ParticipantOrderClosureViewModel
import com.bellavia.RecyclerViewUtils
import com.bellavia.ViewInsetsUtils
import com.bellavia.ViewUtils2
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

class ParticipantBagFragment :
    BaseViewBindingFragment<ParticipantOrderClosureViewModel, ParticipantBagBinding>() {
    private val closureViewModel: ParticipantOrderClosureViewModel by koinViewModel()

    /**
     * The shared cart view model feeds the bag summary binding; it is separate from the closure
     * view model that getViewModel returns.
     */
    val bagInfo: HomeCartViewModel by activityViewModel()

    /**
     * The default synchronized lazy is used here, unlike the view models, though reads still come
     * only from the main thread.
     */
    val mealAdapter by lazy(ParticipantBagFragmentLambda(this, 1) as () -> ItemAdapter)

    override val layoutId: Int get() {
        return R.layout.fragment_participant_bag
    }

    override val viewModel: ParticipantOrderClosureViewModel get() {
        return closureViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cartViewModel = bagInfo
        // The bag info is set before the list is configured so the first layout pass already has
        // data to bind.
        binding!!.setEventHandler(cartViewModel)
        binding!!.itemsList.run {
            val linearLayoutManager = LinearLayoutManager(context)
            ViewUtils2.configureRecyclerView(this, linearLayoutManager, 2, false, false)
            RecyclerViewUtils.applyDefaults(this)
            // With no item animator, meal rows change in place without flicker when the bag
            // refreshes.
            itemAnimator = null
            adapter = this@ParticipantBagFragment.mealAdapter
        }
        val root = binding!!.root
        FS.unmask(root)
        // Each event observer is scoped to the view lifecycle, so closing, navigating back or
        // asking for a group id cannot act on a view that is already gone.
        // The bag's rows: the binding reads only whether the list is empty, the adapter shows it.
        viewModel.participantItems.observe(
            viewLifecycleOwner, DialogContentObserver(
                ParticipantBagLambda(this, 0), 1
            )
        )
        viewModel.navigateBack.observe(
            viewLifecycleOwner, DialogContentObserver(
                ParticipantBagLambda(this, 1), 1
            )
        )
        viewModel.showGroupIdRequired.observe(
            viewLifecycleOwner, DialogContentObserver(
                ParticipantBagLambda(this, 2), 1
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // The scroll listener is set again on every resume and replaces the earlier one rather
        // than adding to it.
        val scrollListener = ParticipantBagFragmentLambda(this, 2)
        val view = binding!!.bagScrollView
        BindingAdapters2.setScrollListener(view, scrollListener)
    }

    override fun setupWindow() {
        super.setupWindow()
        // requireView throws if called before the view exists or after it is destroyed, so
        // setupWindow must run while the view is alive.
        // DefinitionFactory case 25's body (top system-bar inset as top margin) is the built
        // DefinitionAndInsetsLambda case 16's, line for line.
        ViewInsetsUtils.applyWindowInsets(requireView(), DefinitionAndInsetsLambda(16))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
