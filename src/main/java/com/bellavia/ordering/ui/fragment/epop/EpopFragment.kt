package com.bellavia.ordering.ui.fragment.epop

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.ArgsLazy
import com.bellavia.DeferredValueProvider
import com.bellavia.BaseViewModel as DialogViewModel
import com.bellavia.EpopFragmentArgs
import com.bellavia.EpopHolder
import com.bellavia.OrderListViewModel as EpopMessagesViewModel
import com.bellavia.InsetsLambda
import com.bellavia.ItemAdapter
import com.bellavia.LazyViewModelFactory
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.ObjectFactory
import com.bellavia.OrderScreenBinding
import com.bellavia.SuspendCaseLambda2
import com.bellavia.ViewInsetsUtils
import com.bellavia.ViewUtils2
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import kotlin.LazyThreadSafetyMode
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class EpopFragment : BaseViewBindingFragment<EpopMessagesViewModel, OrderScreenBinding>() {

    private val args = ArgsLazy(EpopFragmentArgs::class, EpopHolder(this, 0))

    private val viewModelLazy = lazy(
        LazyThreadSafetyMode.NONE,
        LazyViewModelFactory(
            this,
            EpopHolder(this, 1),
            DeferredValueProvider(this, 21),
            12
        )
    )
    /**
     * Built once per fragment instance and reused when the view is recreated.
     */
    private val adapter = lazy(ObjectFactory(6))

    override val layoutId: Int = R.layout.fragment_epop
    override val viewModel: DialogViewModel get() = viewModelLazy.value as EpopMessagesViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding's RecyclerView gets a vertical linear layout before the adapter is attached.
        binding.rvMessages.apply {
            ViewUtils2.configureRecyclerView(this, LinearLayoutManager(context), 2, false, false)
            ViewUtils2.prepare(this)
            // Qualified because inside apply a bare adapter would be the RecyclerView's own
            // property.
            adapter = this@EpopFragment.adapter.value as ItemAdapter
        }

        // Unmasks the full root for session capture, so message content is recorded unmasked.
        FS.unmask(binding.root)

        // Messages are collected while the fragment is at least resumed.
        val messages = (viewModelLazy.value as EpopMessagesViewModel).messages
        val state = LifecycleState.RESUMED
        // Tied to the fragment's lifecycle scope, so collection is cancelled when the fragment is
        // destroyed.
        this.lifecycleScope.launch(block = SuspendCaseLambda2(this, state, messages, null, this, 15))

    }

    override fun setupWindow() {
        super.setupWindow()
        // Runs after the base setup so these insets take precedence over the base handling.
        ViewInsetsUtils.applyInsets(requireView(), InsetsLambda(26))
    }

}
