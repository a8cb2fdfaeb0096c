package com.bellavia

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.bellavia.ordering.R

/** A gap of [height] between stacked composables. */
@Composable
fun VerticalSpacer(height: Dp) {
    Spacer(modifier = Modifier.height(height))
}

/** The success check shown at the top of a confirmation screen (the password-updated screen). */
@Composable
fun ConfirmationIllustration(modifier: Modifier) {
    Image(
        painter = painterResource(id = R.drawable.ic_success_checkmark),
        contentDescription = null,
        modifier = modifier,
    )
}
