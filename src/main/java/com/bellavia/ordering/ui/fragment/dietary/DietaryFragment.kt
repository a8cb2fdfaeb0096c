/*
 * Shows the nutrition-preference list. Navigation arguments choose the toolbar type and pass the
 * launch-for-preferences flag to the Koin-built view model. onViewCreated sets up the RecyclerView
 * with an ItemAdapter bound to the view model's refreshListener. It then starts two
 * lifecycle-bound collectors: pointsFlow toggles the reset button, and errorFlow supplies the
 * adapter's list. The args, view model and adapter are all lazy, so the adapter's first read also
 * creates the view model if it does not exist yet.
 */
package com.bellavia.ordering.ui.fragment.dietary

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.BaseViewModel
import com.bellavia.DietaryBindingBase
import com.bellavia.DietaryFragmentArgs
import com.bellavia.ItemAdapter
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.PageInfo
import com.bellavia.RecyclerViewUtils
import com.bellavia.RewardsExchangeViewModel3
import com.bellavia.ViewInsetsUtils
import com.bellavia.ViewUtils2
import com.bellavia.applyInsets
import com.bellavia.applyListDefaults
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import org.koin.core.parameter.parametersOf
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import kotlin.LazyThreadSafetyMode
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DietaryFragment : BaseViewBindingFragment<RewardsExchangeViewModel3, DietaryBindingBase>() {

    private val args = navArgs<DietaryFragmentArgs>()

    /**
     * Created on first access with no locking; every read must happen on the main thread.
     */
    // Koin builds it (ViewModelFactory4 kind 8) with the launch-for-preferences flag as its one
    // parameter.
    private val viewModelLazy = koinViewModel<RewardsExchangeViewModel3> {
        parametersOf(args.value.launchForPreferences)
    }
    /**
     * Built on first read from the view model's refreshListener and the constant 1.
     */
    private val adapter = lazy { ItemAdapter(viewModelLazy.value.refreshListener, 1) }

    /**
     * Valid only while the view exists, because binding!! throws when binding is null.
     */
    override val customView: View
        get() = binding!!.scrollView
    override val layoutId: Int = R.layout.fragment_dietary
    /**
     * A new PageInfo is built on each read, with the same string for the page name and the page
     * type.
     */
    override val page: PageInfo
        get() = PageInfo("nutrition-pref", pageType = "nutrition-pref")
    override val viewModel: RewardsExchangeViewModel3 get() = viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null hostActivity skips the toolbar change without error.
        val toolbarType = (args.value as DietaryFragmentArgs).toolbarType
        hostActivity?.setToolbarType(toolbarType)

        binding!!.rvDietary.apply {
            RecyclerViewUtils.configure(this, LinearLayoutManager(context), 2, false, false)
            applyListDefaults()
            adapter = this@DietaryFragment.adapter.value as ItemAdapter
        }

        FS.unmask(binding!!.root)

        // Both flows are collected while the fragment is at least resumed.
        val pointsFlow = (viewModelLazy.value as RewardsExchangeViewModel3).pointsFlow
        val state = LifecycleState.RESUMED
        // The job runs in the fragment's lifecycleScope rather than the view's, so it lives until
        // the fragment is destroyed; the null-checked binding skips updates whenever no view
        // exists.
        this.lifecycleScope.launch {
            // Inferred: the reset button can be pressed only while some tag is selected.
            repeatOnLifecycle(state) { pointsFlow.collect { binding?.resetButton?.isEnabled = it } }
        }
        val errorFlow = (viewModelLazy.value as RewardsExchangeViewModel3).errorFlow
        this.lifecycleScope.launch {
            // The group rows go to the list.
            repeatOnLifecycle(state) { errorFlow.collect { (adapter.value as ItemAdapter).submitList(it) } }
        }
    }

    override fun setupWindow() {
        super.setupWindow()
        requireView().applyInsets { }
    }

}
