package com.bellavia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The personal & preferences screen's compose sections (SectionComponents, AccountDeletionCard and
 * PrivacyComponentsKt hand the decompiled callers' composer on to these).
 */

/** A section under its title: the title, then the section's content. */
@Composable
fun TitledSection(modifier: Modifier, title: String, content: @Composable () -> Unit) {
    Column(modifier = modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        Text(text = title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(horizontal = 24.dp))
        content()
    }
}

/** The account-deletion card: its explanation and the call-to-action button. */
@Composable
fun AccountDeletionCardContent(modifier: Modifier, text: String, ctaLabel: String, onClick: () -> Unit) {
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(text = text, style = MaterialTheme.typography.bodyMedium)
        OutlinedButton(onClick = onClick) { Text(text = ctaLabel) }
    }
}

/** One privacy/legal row: its optional icon and title; a click hands the row's url on. */
@Composable
fun PrivacyItemRow(modifier: Modifier, text: String, url: String, iconRes: Int?, onClick: (String) -> Unit) {
    Row(
        modifier = modifier.fillMaxWidth().clickable { onClick(url) }.padding(horizontal = 24.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = text, style = MaterialTheme.typography.bodyLarge)
        if (iconRes != null) Icon(painter = painterResource(iconRes), contentDescription = null)
    }
}
