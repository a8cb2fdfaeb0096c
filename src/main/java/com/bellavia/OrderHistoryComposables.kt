package com.bellavia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryFragment

// The order-history screen's plain composables, written from their call sites in
// OrderHistoryFragment (and ViewAllOrdersFragment's ScreenStateContent call).

/**
 * Shows a progress indicator while the screen loads, the placeholder while there is nothing to
 * show yet, and the content once the data is ready.
 */
@Composable
fun ScreenStateContent(
    status: LoadStatus,
    modifier: Modifier = Modifier,
    showProgress: Boolean = false,
    placeholder: @Composable () -> Unit = ScreenStateDefaults.placeholder,
    content: @Composable () -> Unit
) {
    Box(modifier) {
        when (status) {
            LoadStatus.INITIAL -> placeholder()
            LoadStatus.LOADING -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            else -> {
                content()
                if (showProgress) CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}

object ScreenStateDefaults {
    /** An empty, full-size area: nothing is shown before the first load. */
    val placeholder: @Composable () -> Unit = { Box(Modifier.fillMaxSize()) }
}

/**
 * The guest's prompt: an optional message, then the sign-in and create-account buttons.
 */
@Composable
fun SignInPrompt(
    message: String?,
    onSignIn: () -> Unit,
    onCreateAccount: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (message != null) Text(message)
        Button(onClick = onSignIn, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.sign_in)) }
        OutlinedButton(onClick = onCreateAccount, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.create_account)) }
    }
}

/**
 * Tracks whether the list stands at its top, after every scroll the list takes; it consumes
 * nothing.
 */
class OrderHistoryScrollConnection(
    private val listState: LazyListState,
    private val isListAtTop: MutableState<Boolean>
) : NestedScrollConnection {
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        isListAtTop.value = listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
        return Offset.Zero
    }
}

/**
 * The favorites, then the recents, each under its mode's plural label; a section with no cards is
 * left out.
 */
fun LazyListScope.orderHistoryItems(
    favoriteOrders: List<OrderCardModel>,
    recentOrders: List<OrderCardModel>,
    fragment: OrderHistoryFragment
) {
    val sections = listOf(
        OrderHistoryFragment.OrderHistoryMode.FAVORITES to favoriteOrders,
        OrderHistoryFragment.OrderHistoryMode.RECENTS to recentOrders
    )
    for ((mode, cards) in sections) {
        if (cards.isEmpty()) continue
        item { Text(mode.plural().resolve(fragment.requireContext()), Modifier.padding(16.dp)) }
        items(cards) { card -> OrderHistoryCard(card) }
    }
}

/** One card: its favorite name or title, opened on a tap; add-to-bag only while it can be reordered. */
@Composable
private fun OrderHistoryCard(card: OrderCardModel) {
    Column(
        modifier = Modifier.fillMaxWidth().clickable { card.onOpen() }.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        card.favoriteName?.let { Text(it) }
        card.title?.let { Text(it) }
        Button(onClick = card.onAddToBag, enabled = !card.isDisabled) { Text(stringResource(R.string.add_to_bag)) }
    }
}
