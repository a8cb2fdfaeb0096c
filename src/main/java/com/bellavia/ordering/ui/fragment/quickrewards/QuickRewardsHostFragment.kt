/*
 * A container fragment for the rewards flow that picks the nested navigation graph's start screen
 * from the consolidated-rewards feature flag. onViewCreated reads the flag's current value once,
 * inflates the graph with the matching start destination and installs it. It then keeps collecting
 * the same flag while the view is resumed and rewrites the start destination of the graph that is
 * already set.
 */
package com.bellavia.ordering.ui.fragment.quickrewards

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.bellavia.FeatureFlag
import com.bellavia.FragmentContainerBinding
import com.bellavia.QuickRewardsHostViewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuickRewardsHostFragment : BaseViewBindingFragment<QuickRewardsHostViewModel, FragmentContainerBinding>() {

    override val layoutId: Int get() = R.layout.fragment_quick_rewards_host

    // This fragment's own store (ViewModelLazyInitializer kind 9's role), through Koin.
    val viewModelLazy: Lazy<QuickRewardsHostViewModel> =
        viewModel<QuickRewardsHostViewModel>()

    /**
     * Each read goes through the Koin lazy, which resolves the view model once.
     */
    override val viewModel: QuickRewardsHostViewModel get() = viewModelLazy.value

    /**
     * This is assigned in onViewCreated, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isConsolidated = viewModelLazy.value.featureManager.isFeatureOn(FeatureFlag.CONSOLIDATED_REWARDS).value
        // The cast throws if the child fragment manager has no NavHostFragment under this id.
        navController =
            (childFragmentManager.findFragmentById(R.id.quick_rewards_host_nav_host_fragment) as NavHostFragment).navController
        // The start destination depends on whether consolidated rewards are enabled
        val graph = navController.navInflater.inflate(R.navigation.nav_graph_quick_rewards).apply {
            setStartDestination(
                if (isConsolidated) R.id.rewardsConsolidatedFragment
                else R.id.quickRewardsFragment
            )
        }
        // Setting the graph navigates to whichever start destination was chosen just above.
        navController.setGraph(graph, null)

        val consolidatedFlag = viewModelLazy.value.featureManager.isFeatureOn(FeatureFlag.CONSOLIDATED_REWARDS)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it drops
            // below it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Changing the start destination does not replace the screen already shown; it
                // only affects later navigation to the graph's start.
                consolidatedFlag.collect { isOn ->
                    navController.graph.setStartDestination(
                        if (isOn) R.id.rewardsConsolidatedFragment
                        else R.id.quickRewardsFragment
                    )
                }
            }
        }
    }
}
