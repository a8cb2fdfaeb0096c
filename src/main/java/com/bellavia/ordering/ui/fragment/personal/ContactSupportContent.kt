package com.bellavia.ordering.ui.fragment.personal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bellavia.TextStyles
import com.bellavia.ordering.R

/**
 * The contact-support link of the verify-phone screens: a link text that runs [linkClicked] when
 * tapped.
 */
@Composable
fun ContactSupportContent(linkClicked: () -> Unit) {
    Text(
        text = stringResource(R.string.contact_customer_service),
        modifier = Modifier.clickable(onClick = linkClicked).padding(vertical = 8.dp),
        style = TextStyles.link
    )
}
