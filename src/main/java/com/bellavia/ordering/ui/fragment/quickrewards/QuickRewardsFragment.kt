/*
 * A Compose rewards screen. onCreateView hosts FragmentScaffold in a ComposeView, and
 * FragmentScaffold turns the view model's screen state and banner style LiveData into Compose
 * state. It then shows either a retry error view or the rewards body. RewardsContent collects
 * rows, points, an extras flag and the user type, then sizes elevations and insets and hands a
 * remembered toolbar content to RewardsScaffold. onViewCreated observes a dialog LiveData and asks
 * the view model for remote config, which must stay fresh for CACHE_EXPIRATION seconds.
 */
package com.bellavia.ordering.ui.fragment.quickrewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bellavia.BannerKind
import com.bellavia.BannerStyle
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnLifecycleDestroyed
import com.bellavia.ScreenLoading
import androidx.compose.ui.Alignment as LayoutAlignment
import com.bellavia.LocalDimensions
import com.bellavia.LocalUserType
import com.bellavia.OrderViewModel
import com.bellavia.AppUserType
import com.bellavia.QuickRewardsActivityProvider
import com.bellavia.RewardsBackground
import com.bellavia.RewardsErrorContent
import com.bellavia.RewardsHeaderBar
import com.bellavia.RewardsScaffold
import com.bellavia.QuickRewardsToolbarContent
import com.bellavia.ScreenStateLayout
import com.bellavia.QuickRewardsViewModelLazy
import com.bellavia.MarkerViewModel
import com.bellavia.ActivityScopedViewModel
import com.bellavia.bottomBarInset
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseComposeFragment
import com.bellavia.rememberScanFabState
import com.fullstory.FS
import kotlinx.coroutines.launch

class QuickRewardsFragment : BaseComposeFragment<OrderViewModel>() {

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so this must be read from a single
     * thread, as fragment callbacks and composition are here.
     */
    val viewModelLazy: Lazy<OrderViewModel> =
        lazy(LazyThreadSafetyMode.NONE, QuickRewardsViewModelLazy<OrderViewModel>(this, QuickRewardsActivityProvider(this, 0), 6))
    val rewardsLazy =
        lazy(LazyThreadSafetyMode.NONE, QuickRewardsViewModelLazy<MarkerViewModel>(this, QuickRewardsActivityProvider(this, 1), 7))
    val stateLazy =
        lazy(LazyThreadSafetyMode.NONE, QuickRewardsViewModelLazy<ActivityScopedViewModel>(this, QuickRewardsActivityProvider(this, 2), 8))

    /**
     * The first read resolves the view model through viewModelLazy, and every later read returns
     * that same instance.
     */
    override val viewModel: OrderViewModel get() = viewModelLazy.value

    @Composable
    fun FragmentScaffold() {
        // The screen renders ScreenLoading until the flow emits its first value, so the
        // layout never sees a missing state.
        val state = viewModel.screenState.asFlow().collectAsState(ScreenLoading).value
        // Kept as a State and read inside the content lambda, so the banner starts as
        // BannerKind.Default until the LiveData emits.
        val bannerState = viewModel.bannerStyle.asFlow().collectAsState(BannerStyle.of(BannerKind.Default))

        // The error slot calls retry on the view model, and the content slot draws the rewards
        // body over the banner background.
        ScreenStateLayout(
            state,
            LayoutAlignment.Center,
            false,
            { RewardsErrorContent(onRetry = { viewModel.retry() }) },
            {
                RewardsBackground(bannerState.value) {
                    RewardsContent {
                        // findNavController throws if this fragment is not inside a NavHost, so
                        // the scanner click only works when hosted by a navigation graph.
                        findNavController().navigate(R.id.qrScannerFragment)
                    }
                }
            }
        )
    }

    @Composable
    fun RewardsContent(onClick: () -> Unit) {

        // Until their first emissions these show an empty row list, zero points and extras as
        // false.
        val cms = viewModel.rewardRows.asFlow().collectAsState(emptyList()).value
        val points = viewModel.points.asFlow().collectAsState(initial = 0)
        val reset = viewModel.extras.collectAsState(initial = false).value
        val userType = LocalUserType.current
        val isUniversity = userType == AppUserType.University

        // University users have no order info bar, so no bottom inset is applied for them
        val box = if (isUniversity) Modifier else Modifier.bottomBarInset { insets -> insets.bottom }
        val fabState = rememberScanFabState()

        // Non-University users get the app bar shadow on both the toolbar and the FAB, while
        // University users get 0.dp on the toolbar only; a shadow of 4 gives 4.dp and 4.dp versus
        // 0.dp and 4.dp.
        val collapsingToolbar = if (isUniversity) 0.dp else LocalDimensions.current.elevations.appBarShadow.dp
        val scanFab = LocalDimensions.current.elevations.appBarShadow.dp
        // points is the State object and not its value, so a change in the point count does not
        // rebuild the content, but a new row list, reset flag, user type or click lambda does.
        val content = remember(isUniversity, points, this, cms, onClick, reset) {
            QuickRewardsToolbarContent(isUniversity, cms, points, this, onClick, reset)
        }

        RewardsScaffold(
            box,
            content,
            { RewardsHeaderBar(points.value, fabState, isUniversity) },
            scanFab,
            collapsingToolbar,
            fabState
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The composition is disposed with the view's lifecycle rather than the fragment's, and
        // FullStory is told not to mask the returned view.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(DisposeOnLifecycleDestroyed(viewLifecycleOwner.lifecycle))
            setContent { FragmentScaffold() }
        }.also { FS.unmask(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.quickRewardsDialogFlow.observe(viewLifecycleOwner) { response ->
            response.takeIf { it.isSuccess }?.getOrNull()?.let {
                showNetworkError()
            }
        }
        // The request runs in the view lifecycle scope, so it is cancelled if the view is
        // destroyed before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.requestRemoteConfigResponse(CACHE_EXPIRATION)
        }
    }

    /** The no-connection dialog. */
    private fun showNetworkError() {
        // The OK button has a null listener, so tapping it only dismisses the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_no_connection_title)
            .setMessage(R.string.error_no_connection_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * 3600 seconds is one hour.
     */
    companion object {
        /** How long (seconds) the screen's remote config stays fresh before it is requested again. */
        const val CACHE_EXPIRATION = 3600L
    }
}
