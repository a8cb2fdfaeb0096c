/*
 * A Compose screen shows one order's meals as an OrderCardModel with an add-to-bag button, backed
 * by an OrderDetailsViewModel built from the navigation arguments. The screen reads the view
 * model's view state and order card. It shows a loading container until loading ends and draws
 * content only once a card exists. Navigation directions from the view model are followed only
 * while the fragment is resumed. An order that needs a restaurant choice goes through the
 * activity-scoped HomeCartViewModel, whose add-order-history event hands it back to the view
 * model's reorder.
 */
package com.bellavia.ordering.ui.fragment.orderhistory.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.bellavia.collectAsScreenState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bellavia.Button as AppButton
import com.bellavia.ButtonSize
import com.bellavia.ButtonStyle
import com.bellavia.HomeCartViewModel
import com.bellavia.LoadingContainer
import com.bellavia.DisplayMeal
import com.bellavia.GlobalState
import com.bellavia.OrderCardModel
import com.bellavia.OrderDetailsFragmentArgs
import com.bellavia.ordering.ui.fragment.orderhistory.details.OrderDetailsViewModel
import com.bellavia.orderMealItems
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseComposeFragment
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import com.fullstory.FS
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OrderDetailsFragment : BaseComposeFragment<OrderDetailsViewModel>() {

    val args: OrderDetailsFragmentArgs by navArgs()

    /**
     * Koin passes the order id, the favorite name (empty when the argument is null) and the card
     * type in this order, so it must match the positional parameters the view model definition
     * expects.
     */
    override val viewModel: OrderDetailsViewModel by viewModel { parametersOf(args.orderId, args.favoriteName.orEmpty(), args.cardType) }

    /**
     * Scoped to the host activity, so every fragment of that activity asking for it gets this same
     * instance, which holds the selected order across screens.
     */
    val cartViewModel: HomeCartViewModel by activityViewModel()

    /**
     * Fragment results are not handled here; each bundle goes straight to the cart model.
     */
    override fun onFragmentResult(result: Bundle) {
        cartViewModel.onFragmentResult(result)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Compose view is unmasked for FullStory session recording before it is returned.
        return ComposeView(requireContext()).apply {
            setContent {
                OrderDetailsScreen()
            }
        }.also { FS.unmask(it) }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so the title comes back whenever the screen returns to the front;
        // the FAVORITE card type gets the favorite title and every other type gets the recent one.
        val title = if (args.cardType == OrderHistoryCardType.FAVORITE) {
            getString(R.string.favorite_order)
        } else {
            getString(R.string.recent_order)
        }
        hostActivity?.setToolbarTitle(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.let { FS.unmask(it) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Navigation events are collected only while resumed, so events emitted while paused are not
            // handled here then.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Only statuses that are NavDirections navigate; any other value the flow emits is
                // ignored.
                viewModel.navigationFlow.collect { status -> if (status is NavDirections) findNavController().navigate(status) }
            }
        }

        // These observers use viewLifecycleOwner so they detach when the view is destroyed even if
        // the fragment lives on.
        // An order waiting for a restaurant choice is kept by the activity's home model; once a
        // restaurant is chosen, that model's add-order-history event hands the order back to reorder.
        viewModel.favoriteOrderIdEvents.observe(viewLifecycleOwner) {
            // The flag is set before the order is selected, so the cart model already knows this
            // selection came from order history when it handles it.
            cartViewModel.fromAddOrderHistory = true
            cartViewModel.setSelectedOrder(it)
        }
        cartViewModel.addOrderHistoryEvent.observe(viewLifecycleOwner) { viewModel.reorder(it as String) }
    }

    @Composable
    fun OrderDetailsContent(
        card: OrderCardModel,
        onMealClick: (DisplayMeal) -> Unit,
        onQuantityChange: (DisplayMeal, Int) -> Unit,
        onCustomize: (DisplayMeal, Int) -> Unit,
        onAddToBag: (OrderCardModel) -> Unit,
        onBack: () -> Unit
    ) {
        // The list and the button share one Box, and the button is drawn over the bottom of the
        // list.
        Box(modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp, vertical = 60.dp)) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // The callbacks go in as customize, click, quantity, which is not this function's
                // parameter order, so a signature change must keep them matched by type.
                orderMealItems(card, onCustomize, onMealClick, onQuantityChange)
            }
            AppButton(
                stringResource(R.string.add_to_bag),
                { onAddToBag(card) },
                Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                ButtonStyle.PRIMARY,
                ButtonSize.LARGE
            )
            Spacer(Modifier.padding(vertical = 60.dp))
        }
    }

    @Composable
    fun OrderDetailsScreen() {
        // Loading is the initial value, so the loading container shows until the view model's view
        // state emits some other state.
        val loadState by viewModel.viewState.collectAsScreenState(GlobalState.Loading)
        val orderCard by viewModel.orderCard.collectAsScreenState(null)

        LoadingContainer(Modifier.fillMaxSize(), loadState == GlobalState.Loading) {
            // While the card is null nothing is drawn inside the container, even after loading has
            // finished.
            orderCard?.let { card ->
                OrderDetailsContent(
                    card,
                    viewModel::onMealClick,
                    viewModel::onQuantityChange,
                    viewModel::onCustomize,
                    viewModel::onAddToBag,
                    viewModel::onBack
                )
            }
        }
    }
}
