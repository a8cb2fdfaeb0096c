package com.bellavia

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.R

// QuickRewardsFragment's scaffold (the role of ArrayUtils.rewardsScaffold): a header over the
// rewards list that collapses (gains its elevation) once the list is scrolled.

/** The header's points chip (the "scan fab"): expanded while the list sits at its top. */
class RewardsFabState(val listState: LazyListState) {
    val expanded: Boolean by derivedStateOf {
        listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
    }

    /** The chip's elevation, set by the scaffold that shows it. */
    var elevation: Dp by mutableStateOf(0.dp)
}

@Composable
fun rememberScanFabState(): RewardsFabState {
    val listState = rememberLazyListState()
    return remember(listState) { RewardsFabState(listState) }
}

/**
 * The header on top (flat while [fabState] is expanded, [toolbarElevation] once the list scrolls)
 * and the list's [content] below, in [modifier]; the header's chip gets [scanFabElevation].
 */
@Composable
fun RewardsScaffold(
    modifier: Modifier,
    content: (LazyListScope) -> Unit,
    header: @Composable () -> Unit,
    scanFabElevation: Dp,
    toolbarElevation: Dp,
    fabState: RewardsFabState,
) {
    fabState.elevation = scanFabElevation
    Column(modifier.fillMaxSize()) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shadowElevation = if (fabState.expanded) 0.dp else toolbarElevation,
        ) {
            header()
        }
        Box(Modifier.fillMaxSize()) {
            LazyColumn(Modifier.fillMaxSize(), state = fabState.listState) {
                content(this)
            }
        }
    }
}

/** The header: the points balance in a chip, larger while the list is at its top. */
@Composable
fun RewardsHeaderBar(points: Int, fabState: RewardsFabState, isUniversity: Boolean) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = if (fabState.expanded) 16.dp else 8.dp)) {
        Surface(
            shape = MaterialTheme.shapes.large,
            color = if (isUniversity) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.primaryContainer,
            shadowElevation = fabState.elevation,
        ) {
            Text(
                stringResource(R.string.points, points.toString()),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                style = if (fabState.expanded) MaterialTheme.typography.titleLarge else MaterialTheme.typography.titleSmall,
            )
        }
    }
}
