package com.bellavia

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.R

/**
 * The extras screen's top bar: the extras title and the back button (the toolbar's back icon),
 * which calls [onBackClick]; it casts a shadow once [listState] is scrolled away from the top.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExtrasTopBar(listState: LazyListState, onBackClick: () -> Unit) {
    val scrolled = listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
    Surface(shadowElevation = if (scrolled) 4.dp else 0.dp) {
        TopAppBar(
            title = { Text(stringResource(R.string.extras_title)) },
            navigationIcon = {
                IconButton(onClick = onBackClick) {
                    Icon(painterResource(ToolbarIcon.Back.resId), contentDescription = null)
                }
            }
        )
    }
}
