/*
 * Lists Lottie animations from the LottieAnimationList view model in a vertical RecyclerView. Its
 * LiveData of animations is observed against the view lifecycle, and each value replaces the
 * adapter's rows. Unlike the other list screens here, this one adds no divider decoration.
 */
package com.bellavia.ordering.ui.fragment.developer.lottie

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.FragmentDevLottieBinding
import com.bellavia.ItemAdapter
import com.bellavia.LottieAnimationList
import com.bellavia.applyListDefaults
import com.bellavia.ViewUtils2
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class LottieAnimationFragment: BaseViewBindingFragment<LottieAnimationList, FragmentDevLottieBinding>() {

    override val viewModel: LottieAnimationList by viewModel()

    private val itemAdapter by lazy {
        ItemAdapter()
    }

    override val layoutId: Int get() {
        return R.layout.fragment_dev_lottie
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the binding is not set. The layout manager, overscroll and scrollbar
        // settings go through one helper call instead of separate property assignments.
        binding!!.rvLottieAnimations.let { rv ->
            ViewUtils2.configureRecyclerView(rv,
                layoutManager = LinearLayoutManager(rv.context),
                overScrollMode = View.OVER_SCROLL_NEVER,
                verticalScrollBarEnabled = false,
                horizontalScrollBarEnabled = false
            )
            rv.applyListDefaults()
            // A null animator stops row changes from animating when set() replaces the list.
            rv.itemAnimator = null
            rv.adapter = itemAdapter
        }

        // The observer is active while the view is at least STARTED and is removed when the view
        // is destroyed. On becoming active again, it receives the latest value.
        viewModel.animations.observe(viewLifecycleOwner) { animations ->
            itemAdapter.set(animations)
        }

    }

}
