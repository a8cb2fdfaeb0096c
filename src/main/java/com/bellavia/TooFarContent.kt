package com.bellavia

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bellavia.data.model.Fulfilment
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.ui.fragment.home.HomeFragment

/**
 * The home tab's "too far" banner (ComposableContentLambda3 case 11): HomeFragment shows it on
 * its compose view when the selected fulfilment is far from the user. Not-selected and pickup
 * share the pickup wording; only delivery uses the delivery strings. The banner sits below the
 * status bar. Dismissing records the time and clears it (HomeFragmentCallback 0); the button
 * changes the restaurant (pickup, HomeFragmentCallback 1) or the address (delivery, 2).
 */
@Composable
fun TooFarContent(fulfilment: Fulfilment, fragment: HomeFragment) {
    val delivery = FulfilmentUtils.fulfilmentTypeOf(fulfilment) == FulfilmentType.DELIVERY
    val titleRes = if (delivery) R.string.home_popup_too_far_away_delivery else R.string.home_popup_too_far_away
    val buttonRes = if (delivery) R.string.home_popup_too_far_away_button_delivery else R.string.home_popup_too_far_away_button
    val top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val onDismiss = HomeFragmentCallback(fragment, 0)
    val onConfirm = HomeFragmentCallback(fragment, if (delivery) 2 else 1)
    StoreOutOfRangeBanner(
        Modifier.padding(top = top), titleRes, buttonRes, { onDismiss() }, { onConfirm() }
    )
}

/** A banner with [titleRes], a [buttonRes] button that confirms and a close button that dismisses. */
@Composable
fun StoreOutOfRangeBanner(
    modifier: Modifier,
    @StringRes titleRes: Int,
    @StringRes buttonRes: Int,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    Surface(modifier = modifier.fillMaxWidth(), shadowElevation = 4.dp) {
        Row(
            modifier = Modifier.padding(start = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = stringResource(titleRes), modifier = Modifier.weight(1f))
            TextButton(onClick = onConfirm) {
                Text(text = stringResource(buttonRes))
            }
            IconButton(onClick = onDismiss) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}
