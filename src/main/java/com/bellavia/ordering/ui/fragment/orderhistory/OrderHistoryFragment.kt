/*
 * Shows order history as a Compose screen inside a fragment, backed by an OrderHistoryViewModel
 * created in RECENTS mode and an activity-scoped HomeCartViewModel. The screen collects the view
 * model's state and card flows, and shows either the cards or a sign-in prompt depending on
 * sign-in status. View-model events arrive as flows collected while resumed and as LiveData
 * observed on the view lifecycle. Each handler navigates, shows a dialog or delegates to a view
 * model. On restaurantChangeEvent the order is parked on the activity view model and the
 * restaurant locator opens; addOrderHistoryEvent later brings the id back to reorder.
 */
package com.bellavia.ordering.ui.fragment.orderhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bellavia.ColorPalette
import com.bellavia.HomeCartViewModel
import com.bellavia.ActionToOrderDetails
import com.bellavia.OrderHistoryScrollConnection
import com.bellavia.ScreenStateContent
import com.bellavia.ScreenStateDefaults
import com.bellavia.SignInPrompt
import com.bellavia.ordering.R
// The list's rows are the order-history cards the view model builds.
import com.bellavia.OrderCardModel
import com.bellavia.OrderDetailsDirections
import com.bellavia.data.network.model.order.order.Order as PlacedOrder
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import com.bellavia.orderHistoryItems
import androidx.navigation.NavDirections
import com.bellavia.DialogState
import com.bellavia.ordering.model.StringResourceHolder as Text
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseComposeFragment
import com.fullstory.FS
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Holds no state beyond its two view models; each handler below navigates through
 * viewModel.navController, shows a dialog via showDialog, or delegates to a view model.
 */
class OrderHistoryFragment : BaseComposeFragment<OrderHistoryViewModel>() {

    /**
     * The default creation extras are passed so the view model can read the fragment's arguments
     * and saved state.
     */
    // Its Koin definition (ViewModelCreator case 24) takes the mode as its first parameter; this
    // screen opens on the recents, the favorites listed with them.
    override val viewModel: OrderHistoryViewModel by viewModel(extrasProducer = { defaultViewModelCreationExtras }, parameters = { parametersOf(OrderHistoryMode.RECENTS) })
    /**
     * Scoped to the activity, so promoEvent and the pending-order fields set here are shared
     * beyond this fragment's lifetime.
     */
    val activityViewModel: HomeCartViewModel by activityViewModel()

    /**
     * Each mode holds a singular and a plural string resource id; singular() and plural() wrap
     * them in StringResourceHolder rather than returning resolved text.
     */
    enum class OrderHistoryMode(
        @StringRes
        private val singularStringResourceId: Int,
        @StringRes
        private val pluralStringResourceId: Int
    ) {
        // RECENTS is the mode this fragment passes to its view model; openOrderDetails checks
        // viewModel.mode against FAVORITES to pick the card type.
        RECENTS(R.string.recent, R.string.recents),
        FAVORITES(R.string.favorite, R.string.favorites);

        fun singular() = StringResourceHolder(singularStringResourceId)
        fun plural() = StringResourceHolder(pluralStringResourceId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext()).apply {
            // Ties disposal to the view's lifecycle, not the fragment's, so the composition is
            // dropped whenever the view is destroyed, for example on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner.lifecycle))
            setContent { OrderHistoryScreen() }
        }
        // Marks the Compose view as unmasked for FullStory capture.
        FS.unmask(view)
        return view
    }

    override fun onPause() {
        super.onPause()
        // Clearing on pause and setting the "orders" string on resume leaves this screen's title
        // in promoEvent only while it is resumed.
        activityViewModel.promoEvent.value = null
    }

    override fun onResume() {
        super.onResume()
        activityViewModel.promoEvent.value = getString(R.string.orders)
    }

    @Composable
    fun OrderHistoryScreen() {
        // Collected without an initial value because the state is a StateFlow; the card flows
        // below need emptyList() as a start, so both lists are empty until their first emission.
        val uiState by viewModel.uiState.state.collectAsState()
        val recentOrders by viewModel.recentCards.collectAsState(emptyList())
        val favoriteOrders by viewModel.favoriteCards.collectAsState(emptyList())
        // Keep the content clear of the status bar at the top and bottom.
        val density = LocalDensity.current
        // Converts the top inset from pixels to dp; for example, 72 px at density 3.0 gives 24.dp,
        // which is applied both above and below.
        val statusBarHeight = with(density) { WindowInsets.statusBars.getTop(density).toDp() }

        // The list lambda is handed to ScreenStateContent along with uiState.status and the
        // default placeholder; which of them appears is decided there.
        ScreenStateContent(
            uiState.status,
            Modifier
                .fillMaxSize()
                .padding(vertical = statusBarHeight),
            placeholder = ScreenStateDefaults.placeholder
        ) {
            // Recent comes before favorites here, but orderHistoryItems takes favorites first, so
            // keep the two argument orders matched when editing.
            OrderHistoryList(
                recentOrders,
                favoriteOrders
            )
        }
    }

    @Composable
    fun OrderHistoryList(
        recentOrders: List<OrderCardModel>,
        favoriteOrders: List<OrderCardModel>
    ) {
        // Starts as false, so SignInPrompt shows until isSignedIn first emits true.
        val showPullToRefreshComposable by viewModel.isSignedIn.collectAsState(false)
        val listState = rememberLazyListState()
        val isListAtTop = remember { mutableStateOf(true) }
        // Remembered without keys, so the connection keeps the first listState and flag holder,
        // which are themselves remembered and stable; the divider below reads whatever the
        // connection writes into isListAtTop.
        val nestedScrollConnection = remember { OrderHistoryScrollConnection(listState, isListAtTop) }
        // This adds to the status-bar padding of the parent; with a 24.dp bar, the list starts
        // 104.dp from the top.
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 80.dp)
            .nestedScroll(nestedScrollConnection)) {
            if (showPullToRefreshComposable) {
                LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                    // The fragment is passed as the receiver the item builder can call back into.
                    orderHistoryItems(favoriteOrders, recentOrders, this@OrderHistoryFragment)
                }
            } else {
                // The view model handles these clicks; a signInEvent later reaches openSignIn,
                // which starts the activity's sign-in or account flow.
                SignInPrompt(
                    null,
                    { viewModel.onSignInClicked() },
                    { viewModel.onCreateAccountClicked() }
                )
            }
            // As the Box's last child, the divider draws over the list at the top-start; it shows
            // only while the list is scrolled away from its top.
            if (!isListAtTop.value) {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = ColorPalette.divider
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.let { FS.unmask(it) }

        val navigationEvents = viewModel.navigationEvents
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only between resume and pause and restarts on each resume, so
            // handleNavigation is never called while paused; whether events emitted meanwhile are
            // kept depends on what kind of flow navigationEvents is.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                navigationEvents.collect { handleNavigation(it) }
            }
        }
        val messageEvents = viewModel.messageEvents
        // Runs in its own coroutine so that messages and navigation are collected independently.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                messageEvents.collect { showMessage(it) }
            }
        }

        // These observers are bound to the view lifecycle; they are removed when the view is
        // destroyed and added again on the next onViewCreated.
        viewModel.openOrderEvent.observe(viewLifecycleOwner) { openOrderDetails(it) }
        viewModel.reorderEvent.observe(viewLifecycleOwner) { startReorder(it) }
        viewModel.errorEvent.observe(viewLifecycleOwner) { showErrorDialog(it) }
        viewModel.signInEvent.observe(viewLifecycleOwner) { openSignIn(it) }
        viewModel.renameFavoriteEvent.observe(viewLifecycleOwner) { showRenameFavoriteDialog(it) }
        viewModel.deleteFavoriteEvent.observe(viewLifecycleOwner) { showDeleteFavoriteDialog(it) }
        viewModel.groupOrderEvent.observe(viewLifecycleOwner) { showGroupOrderAlert(it) }
        viewModel.restaurantChangeEvent.observe(viewLifecycleOwner) { showRestaurantChangeDialog(it) }
        // This is the return path of showRestaurantChangeDialog: the activity view model hands
        // back the parked order id.
        activityViewModel.addOrderHistoryEvent.observe(viewLifecycleOwner) { onCartUpdated(it) }
    }

    /** Runs the view model's navigation: a destination action goes to the nav controller. */
    fun handleNavigation(event: Any?) {
        // Events of any other type are ignored.
        if (event is NavDirections) viewModel.navController.navigate(event)
    }

    fun openOrderDetails(order: PlacedOrder) {
        // With the RECENTS mode passed at creation, this resolves to RECENT.
        val cardType = if (viewModel.mode == OrderHistoryMode.FAVORITES) OrderHistoryCardType.FAVORITE else OrderHistoryCardType.RECENT
        viewModel.navController.navigate(ActionToOrderDetails(order.orderId, null, cardType, ToolbarType.TRANSPARENT_UP))
    }

    fun startReorder(order: PlacedOrder) {
        // Only the id is passed on; the view model does the rest of the reorder.
        viewModel.reorder(order.orderId)
    }

    fun showErrorDialog(message: String) {
        // The title and button come from resources, while the message is wrapped as raw text.
        showDialog(DialogState(title = Text(R.string.error_generic_title), message = Text(message), positiveButton = Text(R.string.ok)))
    }

    fun openSignIn(createAccount: Boolean) {
        // true opens account creation; false opens sign-in.
        if (createAccount) activityViewModel.createAccount() else activityViewModel.signIn()
    }

    /** A favorite's name and mark are changed on its details screen. */
    fun showRenameFavoriteDialog(orderId: String) {
        // Navigates to the same destination and card type as the delete handler; the details
        // screen handles the rename.
        viewModel.navController.navigate(ActionToOrderDetails(orderId, null, OrderHistoryCardType.FAVORITE, ToolbarType.TRANSPARENT_UP))
    }

    fun showDeleteFavoriteDialog(orderId: String) {
        viewModel.navController.navigate(ActionToOrderDetails(orderId, null, OrderHistoryCardType.FAVORITE, ToolbarType.TRANSPARENT_UP))
    }

    fun showGroupOrderAlert(unit: Unit) {
        // The Unit argument carries nothing; only the firing of the event matters.
        showDialog(DialogState(message = Text(R.string.group_order_is_not_available), positiveButton = Text(R.string.ok)))
    }

    /**
     * No restaurant is selected: the order is kept as the home screen's pending selection and the
     * restaurant locator opens; the chosen restaurant's result brings the order back (onCartUpdated).
     */
    fun showRestaurantChangeDialog(orderId: String) {
        // Both fields are set before navigating, so the activity view model already holds the
        // order when the locator's result comes back.
        activityViewModel.fromAddOrderHistory = true
        activityViewModel.setSelectedOrder(orderId)
        // The result key names the result that leads back, through the activity view model, to
        // onCartUpdated.
        viewModel.navController.navigate(OrderDetailsDirections.actionToRestaurantLocator(resultKey = "arg_from_add_order_history"))
    }

    /** The pending order came back from the home screen once a restaurant was chosen: add it now. */
    fun onCartUpdated(orderId: Any?) {
        (orderId as? String)?.let { viewModel.reorder(it) }
    }
}
