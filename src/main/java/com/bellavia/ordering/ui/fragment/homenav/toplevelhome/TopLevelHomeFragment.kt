/*
 * Hosts the bottom-tab area. On view creation it inflates a nested navigation graph, starts it at
 * the tab named in the navigation arguments, and wires view-lifecycle coroutines, a back handler
 * and a destination listener. onFragmentResult turns the first true flag in a result Bundle into
 * one call on the activity-scoped HomeCartViewModel. The home navigation state is saved as a
 * Parcelable under the view model's tag and written back into its navState on restore.
 * onDestroyView removes the listener that onViewCreated added, so navController must be set by
 * then.
 */
package com.bellavia.ordering.ui.fragment.homenav.toplevelhome

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.bellavia.TopLevelHomeResultCallback
import com.bellavia.BackPressedHandler
import com.bellavia.BottomNavViewModel
import com.bellavia.ChipotleUPointsViewModel
import com.bellavia.TopLevelHomeDestinationListener
import com.bellavia.TopLevelHomeResultListener
import com.bellavia.HomeCartViewModel
import com.bellavia.EventBus
import com.bellavia.LazyOwnerProvider
import com.bellavia.TabNavigation
import com.bellavia.FeatureFlagManager
import org.koin.android.ext.android.inject
import com.bellavia.PepperDestination
import com.bellavia.PersonalPreferencesDestination
import com.bellavia.ResetAction
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.bellavia.ResultValue
import com.bellavia.ActivityScopedViewModel
import com.bellavia.TopLevelHomeLaunchLambda
import com.bellavia.TopLevelHomeViewModelState
import com.bellavia.TopLevelHomeFragmentBinding
import com.bellavia.ViewInsetsUtils
import com.bellavia.NavigationBarInsetsHandler
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.ordering.ui.fragment.homenav.HomeNavState
import com.bellavia.ordering.ui.fragment.homenav.HomeNavViewModel
import com.bellavia.SubmitOrderUseCase
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TopLevelHomeFragment : BaseViewBindingFragment<BottomNavViewModel, TopLevelHomeFragmentBinding>() {

    /**
     * Created anew in each onViewCreated and registered against the view lifecycle.
     */
    lateinit var callback: BackPressedHandler

    /**
     * Assigned from the child nav host in onViewCreated. Being lateinit, it throws if it is read
     * before that.
     */
    lateinit var navController: NavController

    private val fragmentArgs: TopLevelHomeViewModelState by navArgs()

    /**
     * This BottomNavViewModel is scoped to the fragment and built from the order id, the nav
     * action and the starting tab. The navigation arguments are read only when Koin first creates
     * it.
     */
    private val bindingLazy = viewModel<BottomNavViewModel> {
        parametersOf(fragmentArgs.orderId, fragmentArgs.navAction, fragmentArgs.bottomNavTab)
    }

    /**
     * These view models are activity-scoped, so they are shared with the other fragments of the
     * same activity.
     */
    val pceDialogLazy = activityViewModel<ActivityScopedViewModel>()

    private val pceHighProteinLazy = activityViewModel<ChipotleUPointsViewModel>()

    private val homeViewModelLazy = activityViewModel<HomeCartViewModel>()

    private val primaryDependencyLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyOwnerProvider(this, 2))

    val navControllerLazy: Lazy<FeatureFlagManager> = inject()

    /**
     * A single listener instance is kept so that onDestroyView removes the same object it added; a
     * fresh instance would match nothing.
     */
    private val navControllerListener = TopLevelHomeDestinationListener(this, 1)

    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the fragment is started.
     */
    val activityResultLauncher = registerForActivityResult(StartActivityForResult(), TopLevelHomeResultCallback(this, 11))

    /**
     * Every result branch, as well as save and restore, goes through this activity-scoped view
     * model.
     */
    val homeViewModel: HomeCartViewModel
        get() = homeViewModelLazy.value as HomeCartViewModel

    private val navViewModel: HomeNavViewModel by activityViewModel()

    private val createOrConvertToGroupOrderUseCase: SubmitOrderUseCase by inject()

    /** Arguments a closed screen left (its action and result): the home hub's answer to them. */
    override fun onResult(result: Bundle) = navViewModel.handleArguments(result)

    override val layoutId get() = R.layout.fragment_top_level_home

    /**
     * Matches the key passed to setFragmentResultListener in onViewCreated.
     */
    override val resultKey: String? get() = "request_key_top_level_home"

    /**
     * The when stops at the first key whose boolean is true, and missing keys read as false. So a
     * Bundle with both result_go_to_home and result_go_to_bag set only reloads the home hub, and a
     * Bundle with no true key does nothing.
     */
    override fun onFragmentResult(result: Bundle) {
        when {
            result.getBoolean("result_go_to_home") -> {
                homeViewModel.reloadHomeHub()
            }
            result.getBoolean("result_go_to_bag") -> {
                homeViewModel.loadInitialData()
            }
            result.getBoolean("result_go_to_top_level_menu") -> {
                homeViewModel.resetHomeHub()
            }
            result.getBoolean("result_go_to_featured") -> {
                homeViewModel.navigateFromFeaturedProduct()
            }
            result.getBoolean("result_go_to_account") -> {
                homeViewModel.navigateToAccount()
            }
            result.getBoolean("result_go_to_recents") -> {
                homeViewModel.navigateToRecents()
            }
            result.getBoolean("result_go_to_favorites") -> {
                TabNavigation.navigateToBottomTab(homeViewModel, BottomNavTab.REORDER)
            }
            result.getBoolean("result_go_to_fac_pickup") -> {
                homeViewModel.onPickupClick()
            }
            result.getBoolean("result_go_to_fac_delivery") -> {
                homeViewModel.onDeliveryClick()
            }
            // Opens the account area first, then sends the preferences destination through
            // EventBus.
            result.getBoolean("result_go_to_personal_preferences") -> {
                homeViewModel.navigateToAccount()
                EventBus.navigate(homeViewModel, PersonalPreferencesDestination(22))
            }
            result.getBoolean("result_go_to_sign_up") -> {
                homeViewModel.createAccount()
            }
            result.getBoolean("result_go_to_sign_in") -> {
                homeViewModel.signIn()
            }
            result.getBoolean("result_go_to_reset_password") -> {
                EventBus.navigate(homeViewModel, ResetAction("", 15))
            }
            result.getBoolean("result_go_to_bonuses") -> {
                homeViewModel.goToUserRewardsEarnOffers()
            }
            result.getBoolean("result_go_to_rewards") -> {
                homeViewModel.goToUserRewardsTab()
            }
            result.getBoolean("user_rewards_exchange") -> {
                homeViewModel.goToUserRewardsExchange()
            }
            result.getBoolean("result_go_to_foodprint") -> {
                homeViewModel.goToFoodPrint()
            }
            result.getBoolean("result_go_to_forgot_to_scan") -> {
                homeViewModel.forgotToScan()
            }
            result.getBoolean("result_go_to_pepper") -> {
                // Uses the same two-step pattern as personal preferences: the account area first,
                // then the destination.
                homeViewModel.navigateToAccount()
                EventBus.navigate(homeViewModel, PepperDestination(14))
            }
            result.getBoolean("result_create_group_order") -> {
                homeViewModel.createOrJoinGroupOrder()
            }
            // Both of these keys stop the refreshing state.
            result.getBoolean("result_loyalty_scan") -> {
                homeViewModel.setRefreshing(false)
            }
            result.getBoolean("nav_scan_fab") -> {
                homeViewModel.setRefreshing(false)
            }
            // Never reached: these keys are already handled above.
            result.getBoolean("result_create_group_order") -> {
                homeViewModel.createOrJoinGroupOrder()
            }
            result.getBoolean("result_loyalty_scan") -> {
                homeViewModel.setRefreshing(true)
            }
            result.getBoolean("result_join_group_order") -> {
                // The id comes from the "orderid" string, which is null if the Bundle does not
                // carry it.
                homeViewModel.onGroupOrderJoinSuccess(result.getString("orderid"))
            }
            result.getBoolean("result_pce_high_protein_meals") -> {
                (pceHighProteinLazy.value as ChipotleUPointsViewModel).onPceInfoDismissed(ResultValue.PCM_HIGH_PROTEIN_MEALS)
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        // Removes the listener before super tears the view down, using the same instance that
        // onViewCreated added.
        navController.removeOnDestinationChangedListener(navControllerListener)
        super.onDestroyView()
    }

    override val viewModel: BottomNavViewModel get() = bindingLazy.value as BottomNavViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nav host is a child fragment, so it is looked up through childFragmentManager.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.top_level_home_nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.nav_graph_top_level_home)
        // The start destination is set on the inflated graph before setGraph applies it. For
        // example, the REWARDS tab starts at quickRewardsHostFragment.
        navGraph.setStartDestination(fragmentArgs.bottomNavTab.menuItem.destinationId)

        // A "targetCode" argument is passed to the start destination only when a scan target code
        // arrived; otherwise args is null.
        val args: Bundle? = fragmentArgs.scanTargetCode?.let {
            bundleOf("targetCode" to it)
        }
        navController.setGraph(navGraph, args)

        // These four coroutines run in the view's lifecycle scope, so they are cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = TopLevelHomeLaunchLambda(this, 3))

        viewLifecycleOwner.lifecycleScope.launch(block = TopLevelHomeLaunchLambda(this, 8))

        viewLifecycleOwner.lifecycleScope.launch(block = TopLevelHomeLaunchLambda(this, 7))

        viewLifecycleOwner.lifecycleScope.launch(block = TopLevelHomeLaunchLambda(this, 5))

        // A group order's start came back: the order becomes a group order (the flag, open its
        // sheet, has no built sheet to open).
        navViewModel.createGroupOrderEvents.observe(viewLifecycleOwner) {
            // Each event starts its own coroutine in the view scope, so a call still running is
            // cancelled if the view goes away.
            viewLifecycleOwner.lifecycleScope.launch { createOrConvertToGroupOrderUseCase(Unit) }
        }

        setFragmentResultListener("request_key_top_level_home", TopLevelHomeResultListener(this, 20))

        callback = BackPressedHandler(this, 3)
        // Bound to viewLifecycleOwner, so the dispatcher drops this handler when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        navController.addOnDestinationChangedListener(navControllerListener)
    }

    override fun onSaveState(bundle: Bundle) {
        // If the state is null, the tag stores null, and restore then leaves navState as it is.
        bundle.putParcelable(homeViewModel.viewStateTag, homeViewModel.homeNavState.value)
    }

    override fun onRestoreState(bundle: Bundle) {
        // BundleCompat reads the typed Parcelable on every API level. A missing or null entry
        // skips the assignment.
        BundleCompat.getParcelable(bundle, homeViewModel.viewStateTag, HomeNavState::class.java)?.let { homeNavState ->
            homeViewModel.navState.value = homeNavState
        }
    }

    override fun setupWindow() {
        super.setupWindow()
        // Applies navigation-bar insets to the root view after the base window setup has run.
        ViewInsetsUtils.applyWindowInsets(requireView(), NavigationBarInsetsHandler(15))
    }
}
