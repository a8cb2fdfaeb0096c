/*
 * Shows the commitments in a pager with an indicator. onViewCreated builds an empty adapter, wires
 * it to the pager and page callback, and then launches a coroutine in the view's lifecycle scope.
 * That coroutine passes commitmentsFlow to MultiStateLambda with this fragment as target. Emitted
 * lists come back through onStateValue, which swaps the adapter's pages. The adapter must be
 * assigned before the launch, because onStateValue reads the lateinit field.
 */
package com.bellavia.ordering.ui.fragment.ourcommitment

import android.os.Bundle
import android.view.View
import com.bellavia.CommitmentSource
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.MultiStateLambda
import com.bellavia.MultiStateTarget
import com.bellavia.OnboardingPagerAdapter
import com.bellavia.OurCommitmentBinding
import com.bellavia.CommitmentPageCallback
import com.bellavia.setupPager
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import kotlin.collections.emptyList
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class OurCommitmentFragment : BaseViewBindingFragment<CommitmentSource, OurCommitmentBinding>(), MultiStateTarget {
    private val commitmentViewModel: CommitmentSource by koinViewModel()
    /**
     * Assigned in onViewCreated; reading it earlier, for example from onStateValue, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: OnboardingPagerAdapter

    override val layoutId: Int get() = R.layout.fragment_our_commitment

    override val viewModel: CommitmentSource get() = commitmentViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentManager = childFragmentManager
        val lifecycle = viewLifecycleOwner.lifecycle
        // A new adapter is built on every view creation, using the child fragment manager and the
        // view's lifecycle rather than the fragment's.
        OnboardingPagerAdapter(fragmentManager, lifecycle).also {
            // The list starts empty, so the pager has zero pages until the first emission.
            it.pages = emptyList()
            adapter = it
        }
        binding!!.run {
            pager.setupPager(adapter, null, 14)
            pager.registerOnPageChangeCallback(CommitmentPageCallback(this@OurCommitmentFragment, 5))
            indicator.attachViewPager(pager)
        }
        FS.unmask(binding!!.root)
        val flow = viewModel.commitmentsFlow
        val lifecycleState = LifecycleState.RESUMED
        val scope = viewLifecycleOwner.lifecycleScope
        val multiState = MultiStateLambda(this, lifecycleState, flow, null, this, 3)
        // The coroutine belongs to the view's lifecycleScope, so it is cancelled when the view is
        // destroyed and a new one starts with the next view.
        scope.launch(block = multiState)
    }

    /** MultiStateLambda kind 3: the commitments the view model emits become the pager's pages. */
    override fun onStateValue(kind: Int, value: Any?) {
        // The cast checks only the List type, not its elements; a null value or a non-list value
        // throws here.
        @Suppress("UNCHECKED_CAST")
        adapter.pages = value as List<Any?>
        // The whole list is replaced, so the adapter is told everything changed rather than given
        // item-level updates.
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
