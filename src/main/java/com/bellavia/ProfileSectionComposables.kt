package com.bellavia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.bellavia.ordering.R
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

/**
 * The birthday notice for a profile without a verified birth date (as the rewards screen's birthday
 * prompt): its title, text and the add-birthday button. [items] are the privacy links the text's
 * link tags point at; the app's birthday_update_text carries no tags, so it shows as plain text.
 */
@Composable
fun BirthdayPrivacyNotice(modifier: Modifier, items: List<*>, onAddBirthday: () -> Unit) {
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(text = stringResource(R.string.birthday_update_title), style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(top = 20.dp))
        Text(text = stringResource(R.string.birthday_update_text), style = MaterialTheme.typography.bodyMedium)
        Button(onClick = onAddBirthday, modifier = Modifier.fillMaxWidth(0.8f).height(44.dp)) {
            Text(text = stringResource(R.string.birthday_update_button_label))
        }
    }
}

/** The divider under a section. */
@Composable
fun SectionDivider(modifier: Modifier) {
    HorizontalDivider(modifier = modifier)
}
