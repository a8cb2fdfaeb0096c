/*
 * Shows the introductory step of the retro credit flow: a fixed list of three tip texts in a
 * recycler view. The view model is shared through the nav_graph_retro_credit graph, so this step
 * and the others that resolve it with the same owner work on one instance. The adapter outlives
 * the view, so it is attached in onViewCreated and detached in onDestroyView.
 */
package com.bellavia.ordering.ui.fragment.retrocredit.intro

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bellavia.ItemAdapter
import com.bellavia.ViewUtils2
import com.bellavia.FragmentRetroCreditIntroBinding
import com.bellavia.TextFooterViewType
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.ordering.ui.fragment.retrocredit.RetroCreditViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RetroCreditIntroFragment : BaseViewBindingFragment<RetroCreditViewModel, FragmentRetroCreditIntroBinding>() {

    /**
     * Resolved lazily from the back stack entry of nav_graph_retro_credit, so the fragment must be
     * inside that graph when the view model is first read.
     */
    override val viewModel: RetroCreditViewModel by sharedViewModel(owner = {
        findNavController()!!.getViewModelStoreOwner(R.id.nav_graph_retro_credit)
    })

    fun provideViewModel(): RetroCreditViewModel {
        return viewModel
    }

    override val layoutId: Int get() = R.layout.fragment_retro_credit_intro

    fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Lazy and held by the fragment, so one adapter serves every view this fragment creates.
     */
    private val adapter by lazy {
        ItemAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_retro_credit_tip)
        ViewUtils2.configureRecyclerView(recyclerView, LinearLayoutManager(recyclerView.context), 2, false, false)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.adapter = adapter

        adapter.apply {
            // The tips appear in list order, each string resource id wrapped as a
            // TextFooterViewType, and they are resubmitted each time the view is created.
            submitList(
                listOf(
                    R.string.retro_credit_intro_text1,
                    R.string.retro_credit_intro_text2,
                    R.string.retro_credit_intro_text3
                ).map { TextFooterViewType(it) }
            )
        }
    }

    override fun onDestroyView() {
        // Runs before super while the view still exists, so the recycler drops its reference to
        // the longer-lived adapter.
        view?.findViewById<RecyclerView>(R.id.rv_retro_credit_tip)?.adapter = null
        super.onDestroyView()
    }

}
