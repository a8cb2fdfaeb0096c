package com.bellavia

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.bellavia.ordering.R

/**
 * A toolbar's icon button: [icon]'s drawable, drawn in its own colours, which calls [onClick] when
 * tapped. Its content description says what the icon opens or does.
 */
@Composable
fun ToolbarIconButton(modifier: Modifier = Modifier, icon: ToolbarIcon, onClick: () -> Unit) {
    val description = when (icon) {
        ToolbarIcon.GuestUser -> R.string.rewards_exchange
        ToolbarIcon.AuthenticatedUser -> R.string.toolbar_account
        ToolbarIcon.Bag -> R.string.toolbar_bag
        ToolbarIcon.Back -> R.string.caption_back
        ToolbarIcon.Close -> R.string.close
    }
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(painterResource(icon.resId), contentDescription = stringResource(description), tint = Color.Unspecified)
    }
}
