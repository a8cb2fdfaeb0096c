package com.bellavia

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import androidx.navigation.ActionOnlyNavDirections
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.home.HomeFragment

/**
 * The home screen's toolbar over the fragment's home state: its slots as DaoInsertBlock kind 11
 * fills them, shown in a row (the leading icon, the title, the trailing icon).
 */
@Composable
fun HomeToolbar(fragment: HomeFragment) {
    val uiState = fragment.viewModel.uiState
    val toolbarState = remember(uiState) { uiState.asFlow() }.collectAsState(uiState.value)
    val toolbar = remember(fragment) {
        ToolbarSlots().apply {
            leading = SlotContent.wrap(composableLambdaInstance(-1291924461, true, HomeToolbarContent(toolbarState, fragment, 0)))
            trailing = SlotContent.wrap(composableLambdaInstance(-1494214879, true, HomeToolbarContent(toolbarState, fragment, 1)))
            title = SlotContent.wrap(composableLambdaInstance(1334431202, true, HomeToolbarContent(toolbarState, fragment, 2)))
        }
    }
    Row(Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
        toolbar.leading?.content?.invoke()
        Box(Modifier.weight(1f), contentAlignment = Alignment.Center) { toolbar.title?.content?.invoke() }
        toolbar.trailing?.content?.invoke()
    }
}

/**
 * The content of one of the home screen's toolbar slots (DaoInsertBlock kind 11), from the home
 * state in [toolbarState], by [slot]: 0 the profile icon, a member's or a guest's, whose tap is
 * HomeFragmentAction 7 (the account screen for a member, the rewards exchange for a guest); 1 the
 * bag icon with the bag's count as its badge, whose tap opens the bag; 2 the title, the
 * fulfilment's short name.
 */
fun HomeToolbarContent(toolbarState: State<HomeUiState>, fragment: HomeFragment, slot: Int): @Composable () -> Unit = {
    val state = toolbarState.value
    when (slot) {
        0 -> ToolbarIconButton(
            icon = if (state.isLoggedIn) ToolbarIcon.AuthenticatedUser else ToolbarIcon.GuestUser,
            onClick = { HomeFragmentAction(fragment, 7).invoke(Unit) },
        )
        1 -> BadgedBox(badge = { if (state.bagBadgeCount > 0) Badge { Text(state.bagBadgeCount.toString()) } }) {
            ToolbarIconButton(icon = ToolbarIcon.Bag, onClick = {
                EventBus.post(fragment.viewModel) { it.navigateExternal { ActionOnlyNavDirections(R.id.bagFragment) } }
            })
        }
        else -> state.fulfilmentTitle?.let { Text(it.resolve(LocalContext.current)) }
    }
}
