/*
 * Shows a customer's past orders as Compose cards inside a fragment, or an empty state with an
 * order-now button when there are none. The fragment builds its own view model from the card type
 * in its navigation arguments and also uses the activity-scoped HomeCartViewModel, which receives
 * fragment results and tab navigation. renderScreen collects load state and order cards, then
 * picks renderEmptyState or renderOrderHistoryList. The list sends each order to
 * renderFavoriteCard or renderRecentOrderCard, and card actions reach the view model through
 * method references. The view model's navigation flow and LiveData outputs are observed in
 * onViewCreated, bound to the view lifecycle.
 */
package com.bellavia.ordering.ui.fragment.orderhistory.viewall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bellavia.Button as AppButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text as AppText
import com.bellavia.AppColors.textPrimary
import com.bellavia.ButtonSize
import com.bellavia.ButtonStyle
import com.bellavia.AppColors.cardBackground
import com.bellavia.CardShape
import com.bellavia.FavoriteToggle
import com.bellavia.TextStyles.headline
import com.bellavia.LoadStatus.INITIAL
import com.bellavia.AppColors.linkText
import com.bellavia.LocalAppTypography
import com.bellavia.AppColors.primary
import com.bellavia.TextStyles.body as MessageTextStyle
// The activity's order-history/home model (the one OrderHistoryFragment shares).
import com.bellavia.HomeCartViewModel
// The cards the view model builds.
import com.bellavia.OrderCardModel
import com.bellavia.TabNavigation
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import androidx.navigation.NavDirections
import com.bellavia.displayMeals
import com.bellavia.extras
import com.bellavia.groupName
import com.bellavia.ingredients
import com.bellavia.ScreenStateContent
import com.bellavia.ViewAllOrdersFragmentArgs
import com.bellavia.ViewAllOrdersObserverAction
import com.bellavia.collectAsScreenState
import com.bellavia.detailsText
import com.bellavia.displayName
import com.bellavia.favoriteIcon
import com.bellavia.hidesDetails
import com.bellavia.isUnavailable
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseComposeFragment
import com.bellavia.summaryText
import com.fullstory.FS
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Hosts the screen in a ComposeView and connects view-model outputs to navigation and observers;
 * the generic parameter ties BaseComposeFragment to ViewAllOrdersViewModel.
 */
class ViewAllOrdersFragment : BaseComposeFragment<ViewAllOrdersViewModel>() {

    /**
     * navArgs reads the fragment's arguments lazily on first access; only cardType is used, as the
     * view-model parameter below.
     */
    private val ordersViewModel: ViewAllOrdersFragmentArgs by navArgs()

    /**
     * A Koin view model scoped to this fragment, created with cardType through parametersOf; first
     * access reads the nav args, so the arguments must be present by then.
     */
    override val viewModel: ViewAllOrdersViewModel by viewModel(parameters = { parametersOf(ordersViewModel.cardType) })

    /**
     * Scoped to the activity, so it is the same instance other fragments of that activity get;
     * fragment results and the order-now tab switch go through it.
     */
    val sharedViewModel: HomeCartViewModel by activityViewModel()

    /**
     * Fragment results are forwarded to the shared model, which re-emits the order kept for a
     * restaurant choice through addOrderHistoryEvent; that event is observed in onViewCreated.
     */
    override fun onFragmentResult(result: Bundle) {
        sharedViewModel.onFragmentResult(result)
    }

    /**
     * Clears the toolbar title each time the fragment resumes; the render functions clear it again
     * during composition.
     */
    override fun onResume() {
        super.onResume()
        hostActivity?.setToolbarTitle("")
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, not the
            // fragment's own lifecycle, so a back-stacked fragment that rebuilds its view also
            // gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner.lifecycle))
            setContent { renderScreen() }
            // Marks the ComposeView as unmasked for FullStory session capture; onViewCreated does
            // the same to the view the fragment ends up holding.
            FS.unmask(this)
        }
    }

    @Composable
    fun renderScreen() {

        // Load state starts as INITIAL until the view model's flow emits, so the first frame
        // always follows the INITIAL branch of ScreenStateContent.
        val kdsIsshow = viewModel.loadState.collectAsScreenState(INITIAL)
        // Starts as null before the first emission; the null is turned into an empty list inside
        // the content slot.
        val showRewardsTile = viewModel.orderCards.collectAsScreenState(null)

        // The modifier adds 50dp of top padding around whichever slot is shown; both lambdas
        // passed here can end in renderEmptyState.
        ScreenStateContent(
            kdsIsshow.value,
            Modifier.fillMaxSize().padding(top = 50.dp),
            false,
            { renderEmptyState(Modifier) },
            {
                // Null and an empty list are handled the same way: both show the empty state, not
                // an empty list.
                val orders = showRewardsTile.value.orEmpty()
                if (orders.isEmpty()) {
                    renderEmptyState(Modifier)
                } else {
                    // Method references are bound to this viewModel instance, so each card action
                    // calls straight into the fragment's view model.
                    renderOrderHistoryList(
                        orderHistoryList = orders,
                        onAddToBagClicked = viewModel::onAddToBagClicked,
                        onRenameFavoriteClicked = viewModel::onRenameFavoriteClicked,
                        onUnFavoriteClicked = viewModel::onUnFavoriteClicked,
                        onFavoriteClicked = viewModel::onFavoriteClicked
                    )
                }
            }
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        this.view?.let { FS.unmask(it) }

        // Launched in the view lifecycle scope so the collector cannot outlive the view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is RESUMED; it is cancelled on pause and started
            // again on resume, so navigate is never called in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Only NavDirections events navigate; any other event type from the flow is
                // ignored.
                viewModel.navigationFlow.collect { event -> if (event is NavDirections) findNavController().navigate(event) }
            }
        }

        // Each LiveData below is observed with viewLifecycleOwner, so updates stop when the view
        // is destroyed and the latest value is delivered again when a new view observes.
        viewModel.addToBagResult.observe(viewLifecycleOwner, Observer(ViewAllOrdersObserverAction(this, 0)))

        viewModel.pendingOrderIds.observe(viewLifecycleOwner, Observer(ViewAllOrdersObserverAction(this, 1)))

        viewModel.errorMessage.observe(viewLifecycleOwner, Observer(ViewAllOrdersObserverAction(this, 3)))

        viewModel.orderFavoritedEvents.observe(viewLifecycleOwner, Observer(ViewAllOrdersObserverAction(this, 4)))

        viewModel.orderUnfavoritedEvents.observe(viewLifecycleOwner, Observer(ViewAllOrdersObserverAction(this, 5)))

        viewModel.renameResult.observe(viewLifecycleOwner, Observer(ViewAllOrdersObserverAction(this, 6)))

        // This one observes the shared activity model, not the fragment's, so events raised after
        // onFragmentResult forwards a result arrive here.
        sharedViewModel.addOrderHistoryEvent.observe(viewLifecycleOwner, Observer(ViewAllOrdersObserverAction(this, 7)))
    }

    // The passed modifier is not applied; the layout always fills the screen.
    @Composable
    fun renderEmptyState(
        modifier: Modifier
    ) {
        // Needed because StringResourceHolder is resolved against a Context, not through
        // stringResource.
        val context = LocalContext.current
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp).testTag("Order History Screen"),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Locale.ROOT keeps the uppercasing the same on every device locale, so letters such
            // as a Turkish dotted i are not changed.
            AppText(
                text = StringResourceHolder(R.string.order_history_error_empty_title_break_line)
                    .resolve(context)
                    .uppercase(Locale.ROOT),
                modifier = Modifier.padding(horizontal = 30.dp).testTag("Empty Order History Title"),
                color = colorResource(R.color.chocolate_brown),
                textAlign = TextAlign.Center,
                style = headline
            )
            Spacer(Modifier.height(3.dp))
            AppText(
                text = StringResourceHolder(R.string.order_history_error_empty_message).resolve(context),
                modifier = Modifier.testTag("Empty Order History Message"),
                color = colorResource(R.color.chocolate_brown),
                textAlign = TextAlign.Center,
                style = MessageTextStyle
            )
            Spacer(Modifier.height(40.dp))
            // Padding comes before fillMaxWidth, so the button fills what is left after 85dp on
            // each side: in a 360dp-wide screen with the column's 16dp padding that is 328 − 170 =
            // 158dp.
            val buttonModifier = Modifier
                .padding(horizontal = 85.dp)
                .align(Alignment.CenterHorizontally)
                .testTag("Order Now Button")
                .fillMaxWidth()
            val buttonText = stringResource(R.string.order_now_button)
            AppButton(
                title = buttonText,
                // The menu tab, through the activity's home model (whose navigations the top-level home runs).
                onClick = { TabNavigation.navigateToBottomTab(sharedViewModel, BottomNavTab.MENU) },
                modifier = buttonModifier,
                style = ButtonStyle.PRIMARY,
                size = ButtonSize.MEDIUM
            )
        }
        // Runs during composition, so the toolbar title is cleared again on every recomposition of
        // the empty state.
        hostActivity?.setToolbarTitle("")
    }

    /**
     * Chosen by the list when every meal in the order is unavailable; it shows the name, the
     * favorite toggle and an unavailable-item message, with no add-to-bag button and no meal rows.
     */
    @Composable
    fun renderFavoriteCard(
        modifier: Modifier,
        order: OrderCardModel,
        onFavoriteClicked: (String?) -> Unit,
        onUnFavoriteClicked: (String?, String?) -> Unit,
        onRenameFavoriteClicked: (String?, String?) -> Unit
    ) {
        Column(
            modifier = modifier.background(cardBackground, CardShape),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A Spacer with vertical padding has no content height, so its height is twice the
            // padding: 32dp here, 64dp below the row and 16dp at the end.
            Spacer(Modifier.padding(vertical = 16.dp))
            Column(Modifier.padding(bottom = 8.dp).fillMaxWidth()) {
                Row(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Two columns of weight 0.5 split the row width equally between the name and
                    // the favorite toggle.
                    Column(Modifier.fillMaxWidth().weight(0.5f, true).alignByBaseline()) {
                        renderFavoriteItem(order, onRenameFavoriteClicked)
                    }
                    Column(Modifier.fillMaxWidth().weight(0.5f, true)) {
                        // The toggle receives the order id, the favorite name and both callbacks,
                        // so it can report either a favorite or an unfavorite for this order.
                        FavoriteToggle(
                            Modifier.align(Alignment.End),
                            order.favoriteIcon(),
                            order.orderId,
                            order.favoriteName,
                            onFavoriteClicked,
                            onUnFavoriteClicked
                        )
                    }
                }
                Spacer(Modifier.padding(vertical = 32.dp))
                Column(Modifier) {
                    AppText(
                        text = stringResource(R.string.order_history_unavailable_item_description),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
            Spacer(Modifier.padding(vertical = 8.dp))
        }
    }

    /**
     * With a favorite name, the name is drawn in link color and heavier weight, and a tap asks to
     * rename it with the order id; without one, the order title is shown as plain text that cannot
     * be tapped.
     */
    @Composable
    fun renderFavoriteItem(item: OrderCardModel, onRenameFavoriteClicked: (String?, String?) -> Unit) {
        val favoriteName = item.favoriteName
        // isNullOrEmpty sends an empty favorite name down the title branch, the same as null.
        if (!favoriteName.isNullOrEmpty()) {
            AppText(
                text = favoriteName,
                modifier = Modifier.clickable {
                    onRenameFavoriteClicked(item.orderId, favoriteName)
                },
                fontWeight = FontWeight.W900,
                style = LocalAppTypography.current.label.merge(TextStyle(color = linkText))
            )
        } else {
            val itemName = item.title ?: "" // Use safe call and default to empty string if null
            AppText(
                text = itemName,
                modifier = Modifier,
                fontWeight = FontWeight.W500,
                style = LocalAppTypography.current.label.merge(TextStyle(color = textPrimary))
            )
        }
    }

    /**
     * Lays out the uppercased header above a LazyColumn of cards; callbacks are passed through
     * unchanged to whichever card each order gets.
     */
    @Composable
    fun renderOrderHistoryList(
        orderHistoryList: List<OrderCardModel>,
        onAddToBagClicked: (OrderCardModel) -> Unit,
        onRenameFavoriteClicked: (String?, String?) -> Unit,
        onUnFavoriteClicked: (String?, String?) -> Unit,
        onFavoriteClicked: (String?) -> Unit
    ) {
        Column(Modifier.fillMaxSize().padding(top = 30.dp).testTag("Order History Screen")) {
            Spacer(Modifier.padding(top = 20.dp))
            AppText(
                text = StringResourceHolder(R.string.order_history)
                    .resolve(LocalContext.current)
                    .uppercase(Locale.ROOT),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp).testTag("Order History Header"),
                color = colorResource(R.color.chocolate_brown),
                fontWeight = FontWeight.W800,
                textAlign = TextAlign.Center,
                style = headline
            )
            Spacer(Modifier.padding(top = 20.dp))

            LazyColumn(Modifier.fillMaxSize()) {
                // items is called without a key, so compose state inside each card follows the
                // list position, not the order.
                items(orderHistoryList) { order ->
                    if (order.displayMeals.all { it.isUnavailable() }) {
                        renderFavoriteCard(
                            Modifier.fillMaxWidth(),
                            order,
                            onFavoriteClicked,
                            onUnFavoriteClicked,
                            onRenameFavoriteClicked
                        )
                    } else {
                        renderRecentOrderCard(
                            Modifier.fillMaxWidth(),
                            order,
                            onAddToBagClicked,
                            onRenameFavoriteClicked
                        )
                    }
                }
            }
        }
        // Like the empty state, clears the toolbar title on every composition of the list.
        hostActivity?.setToolbarTitle("")
    }

    @Composable
    fun renderRecentOrderCard(
        modifier: Modifier,
        order: OrderCardModel,
        onAddToBagClicked: (OrderCardModel) -> Unit,
        onRenameFavoriteClicked: (String?, String?) -> Unit
    ) {
        // Survives configuration changes. Because items() is given no key, the saved flag is tied
        // to the item's position, and it resets when a different order takes that position.
        val isMoreDetailExpanded = rememberSaveable(order.orderId) { mutableStateOf(false) }
        // partition keeps the original order within each list: the first holds meals that are
        // available, the second those that are not.
        val (availableMeals, unavailableMeals) = order.displayMeals.partition { !it.isUnavailable() }
        val mealsByGroup = availableMeals.sortedBy { it.groupName }.groupBy { it.groupName }
        // The details toggle is shown only if some available meal has details to expand.
        val hasExpandableDetails =
            availableMeals.firstOrNull { !(it.hidesDetails() || it.ingredients.isEmpty()) } != null
        val context = LocalContext.current
        val typography = LocalAppTypography.current

        Column(
            modifier = modifier.background(cardBackground, CardShape),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(Modifier.padding(bottom = 8.dp).fillMaxWidth()) {
                Row(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(Modifier.fillMaxWidth().weight(0.5f, true).alignByBaseline()) {
                        renderFavoriteItem(order, onRenameFavoriteClicked)
                    }
                }
                Spacer(Modifier.padding(top = 8.dp))

                // sortedBy is stable and groupBy keeps first-seen order, so meals [B1, A1, B2] in
                // groups B, A, B give groups A: [A1] then B: [B1, B2].
                val groupedMeals = availableMeals.sortedBy { it.groupName }.groupBy { it.groupName }
                // Each group draws its name once, then every meal's name followed by optional
                // details and extras lines.
                for ((groupName, meals) in groupedMeals) {
                    Column(Modifier.fillMaxWidth()) {
                        AppText(
                            text = groupName,
                            modifier = Modifier.align(Alignment.Start),
                            style = typography.label.merge(TextStyle(color = textPrimary))
                        )
                        Spacer(Modifier.padding(vertical = 8.dp))
                        for (meal in meals) {
                            AppText(
                                text = meal.displayName(context),
                                modifier = Modifier.align(Alignment.Start).testTag("Recent Order Meal Description"),
                                fontWeight = FontWeight.W600,
                                style = typography.cardTitle.merge(TextStyle(color = primary))
                            )
                            Spacer(Modifier.padding(vertical = 8.dp))
                            // Ingredient details appear only while the card is expanded and only
                            // for meals with ingredients; the expanded flag is shared by all meals
                            // on the card.
                            if (isMoreDetailExpanded.value && meal.ingredients.isNotEmpty()) {
                                AppText(
                                    text = meal.detailsText(context, false),
                                    modifier = Modifier,
                                    style = typography.body.merge(TextStyle(color = textPrimary))
                                )
                            }
                            // The extras summary does not depend on the expanded flag, so it shows
                            // whenever the meal has extras.
                            if (meal.extras.isNotEmpty() && !meal.isUnavailable()) {
                                AppText(
                                    text = meal.summaryText(context, false, false),
                                    modifier = Modifier.align(Alignment.Start),
                                    style = typography.body.merge(TextStyle(color = primary))
                                )
                            }
                            Spacer(Modifier.padding(vertical = 12.dp))
                        }
                    }
                }

                // The 30%-width divider appears only when both available and unavailable meals
                // exist, so a card with just one kind has no separator.
                if (unavailableMeals.isNotEmpty() && availableMeals.isNotEmpty()) {
                    HorizontalDivider(Modifier.fillMaxWidth(0.3f))
                }

                // Unavailable meals always show their summary text under the name, whatever the
                // expanded flag and even with no extras.
                for (meal in unavailableMeals) {
                    Column(Modifier.fillMaxWidth()) {
                        Spacer(Modifier.padding(vertical = 8.dp))
                        AppText(
                            text = meal.displayName(context),
                            modifier = Modifier.align(Alignment.Start),
                            fontWeight = FontWeight.W600,
                            style = typography.cardTitle.merge(TextStyle(color = primary))
                        )
                        Spacer(Modifier.padding(top = 8.dp))
                        AppText(
                            text = meal.summaryText(context, false, false),
                            modifier = Modifier,
                            style = typography.body.merge(TextStyle(color = textPrimary))
                        )
                        Spacer(Modifier.padding(vertical = 8.dp))
                    }
                }
            }

            // The toggle row is clickable as a whole and flips the saved flag; its label and arrow
            // both read the value captured at this composition.
            if (hasExpandableDetails) {
                val isExpanded = isMoreDetailExpanded.value
                Row(
                    modifier = Modifier
                        .clickable { isMoreDetailExpanded.value = !isMoreDetailExpanded.value }
                        .align(Alignment.Start),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label is uppercased with Locale.ROOT and switches between hide and view
                    // text as the flag changes.
                    val buttonText = stringResource(
                        if (isExpanded) R.string.order_history_hide_details else R.string.view_details
                    ).uppercase(Locale.ROOT)
                    AppText(
                        text = buttonText,
                        modifier = Modifier.testTag("Recent Order Meal Details"),
                        style = typography.body.merge(TextStyle(color = linkText))
                    )
                    // The arrow has no content description because the label next to it already
                    // tells the state.
                    Image(
                        painter = painterResource(
                            if (isExpanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
                        ),
                        contentDescription = null,
                        modifier = Modifier
                    )
                }
                Spacer(Modifier.padding(vertical = 16.dp))
            }

            val lineButtonModifier = Modifier
                .padding(horizontal = 85.dp)
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .testTag("Add To Bag Button")
            val buttonText = stringResource(R.string.add_to_bag)
            // The whole OrderCardModel is passed to the callback, not just its id, so the view
            // model receives every meal on the card.
            AppButton(
                title = buttonText,
                onClick = { onAddToBagClicked(order) },
                modifier = lineButtonModifier,
                style = ButtonStyle.PRIMARY,
                size = ButtonSize.MEDIUM
            )
            Spacer(Modifier.padding(top = 16.dp))
        }
    }

    companion object {
        const val defaultFlags = 0
    }
}
