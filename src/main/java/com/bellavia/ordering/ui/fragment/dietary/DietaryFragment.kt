package com.bellavia.ordering.ui.fragment.dietary

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.ArgsLazy
import com.bellavia.BaseViewModel as DialogViewModel
import com.bellavia.DietaryBindingBase
import com.bellavia.DietaryFlowCollector
import com.bellavia.DietaryFragmentArgs
import com.bellavia.DietaryFragmentProvider
import com.bellavia.DietaryHolder
import com.bellavia.InsetsLambda
import com.bellavia.ItemAdapter
import com.bellavia.LazyViewModelFactory
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.PageInfo
import com.bellavia.RecyclerViewUtils
import com.bellavia.RewardsExchangeViewModel3
import com.bellavia.ViewInsetsUtils
import com.bellavia.ViewUtils2
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import kotlin.LazyThreadSafetyMode
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DietaryFragment : BaseViewBindingFragment<RewardsExchangeViewModel3, DietaryBindingBase>() {

    /**
     * Navigation arguments are read lazily, so they are only resolved once the fragment has its
     * arguments bundle.
     */
    private val args = ArgsLazy(DietaryFragmentArgs::class, DietaryHolder(this, 0))

    /**
     * Created on first access with no locking; every read must happen on the main thread.
     */
    private val viewModelLazy = lazy(
        LazyThreadSafetyMode.NONE,
        LazyViewModelFactory(
            this,
            DietaryHolder(this, 1),
            DietaryFragmentProvider(this, 0),
            11
        )
    )
    /**
     * The adapter is built once and kept for the fragment's lifetime, so it survives view
     * recreation while the RecyclerView does not.
     */
    private val adapter = lazy(DietaryFragmentProvider(this, 1))

    override val customView: View
        get() = binding.contentView
    override val layoutId: Int = R.layout.fragment_dietary
    override val page: PageInfo
        get() = PageInfo("nutrition-pref", pageType = "nutrition-pref")
    override val viewModel: DialogViewModel get() = viewModelLazy.value as RewardsExchangeViewModel3

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar style comes from the navigation arguments, so each caller decides how this
        // screen's toolbar looks.
        val toolbarType = (args.value as DietaryFragmentArgs).toolbarType
        hostActivity?.setToolbarType(toolbarType)

        binding.rvDietary.apply {
            RecyclerViewUtils.configure(this, LinearLayoutManager(context), 2, false, false)
            ViewUtils2.prepare(this)
            // The qualified name is needed because inside apply a bare adapter refers to the
            // RecyclerView's own property.
            adapter = this@DietaryFragment.adapter.value as ItemAdapter
        }

        // Unmasks the whole root for session capture, so everything on this screen is recorded
        // unmasked.
        FS.unmask(binding.root)

        // Both flows are collected while the fragment is at least resumed.
        val pointsFlow = (viewModelLazy.value as RewardsExchangeViewModel3).pointsFlow
        // Collection pauses below RESUMED, so updates emitted while paused are not delivered until
        // the fragment resumes.
        val state = LifecycleState.RESUMED
        this.lifecycleScope.launch(block = DietaryFlowCollector(this, state, pointsFlow, null, this, 0))
        val errorFlow = (viewModelLazy.value as RewardsExchangeViewModel3).errorFlow
        // Errors use the same lifecycle gate as points, so an error raised while paused is only
        // handled after resuming.
        this.lifecycleScope.launch(block = DietaryFlowCollector(this, state, errorFlow, null, this, 1))
    }

    override fun setupWindow() {
        super.setupWindow()
        // Insets are applied after the base window setup so this screen's handling is not
        // overwritten by it.
        ViewInsetsUtils.applyInsets(requireView(), InsetsLambda(15))
    }

}
