/*
 * Shows the challenges screen: once the view exists it sets up the challenges list with a single
 * adapter, attaches a scroll listener to the content scroll view, and subscribes observers to the
 * view model's loading and challenges LiveData, all tied to the view's lifecycle.
 */
package com.bellavia.ordering.ui.fragment.challenges

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bellavia.ChallengeErrorObserver
import com.bellavia.ChallengeListObserver
import com.bellavia.ChallengeStateObserver
import com.bellavia.ChallengesAdapter
import com.bellavia.ContentScrollListener
import com.bellavia.FragmentChallengesBinding
import androidx.lifecycle.Observer as LiveDataObserver
import com.bellavia.ViewUtils
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChallengesFragment :
        BaseViewBindingFragment<ChallengesViewModel, FragmentChallengesBinding>() {

    override val viewModel: ChallengesViewModel by viewModel()

    override val layoutId: Int
        get() = R.layout.fragment_challenges

    override fun getTopOffset(): Int {
        return 80
    }

    /**
     * Lazy, so one adapter per fragment instance, created on first use and reused if the view is
     * recreated.
     */
    private val adapter: ChallengesAdapter by lazy { ChallengesAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rv_challenges).apply {
            ViewUtils.setupRecyclerView(this, LinearLayoutManager(this.context), 2, false, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // The label is needed because inside apply, a plain adapter would name the
            // RecyclerView's own property.
            adapter = this@ChallengesFragment.adapter
        }
        requireView().findViewById<NestedScrollView>(R.id.nsv_challenges_content)
                .setOnScrollChangeListener(ContentScrollListener(this))

        // Using viewLifecycleOwner drops these observers when the view is destroyed, so each
        // onViewCreated call does not stack extra subscriptions.
        viewModel.isLoading.observe(viewLifecycleOwner, LiveDataObserver(ChallengeStateObserver(this)))

        viewModel.challenges.observe(viewLifecycleOwner, LiveDataObserver(ChallengeListObserver(this)))
        // A second observer on the same LiveData; both receive every value emitted.
        viewModel.challenges.observe(viewLifecycleOwner, LiveDataObserver(ChallengeErrorObserver(this)))
    }
}
