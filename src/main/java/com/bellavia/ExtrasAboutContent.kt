/*
 * Lays out the About Extras sheet as one column that centres its children horizontally, except the
 * heading and the steps, which are pinned to the start edge. Text styles come from
 * LocalAppTypography and the strings from resources. Each numbered step is drawn by the private
 * AboutExtrasStep, which puts a small accent number beside the step's text.
 */
package com.bellavia

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bellavia.ordering.R
import java.util.Locale

/**
 * The About Extras sheet (the body of ReadyGate.AboutExtrasSection): icon, uppercased title, centred
 * summary, a divider, a bold heading and three numbered steps.
 */
@Composable
fun ExtrasAboutContent(modifier: Modifier = Modifier) {
    // Read from the composition local, so the styles are whatever the enclosing theme provides.
    val typography = LocalAppTypography.current
    // The caller's modifier comes first, so anything it sets applies outside the 24dp side and
    // bottom padding.
    Column(
        modifier = modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp).wrapContentHeight().fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description leaves the image out of accessibility announcements.
        Image(painterResource(R.drawable.ic_about_extras), null, Modifier.testTag("about_extras_image"))
        Spacer(Modifier.height(24.dp))
        // Locale.ROOT keeps the uppercasing independent of the device locale, so a Turkish locale,
        // for example, does not change how "i" is cased.
        Text(
            stringResource(R.string.about_extras).uppercase(Locale.ROOT),
            Modifier.testTag("about_extras_title"),
            style = typography.displayStyle
        )
        // Vertical gaps run 24 after the image, 16 after the title, then 24 on each side of the
        // divider.
        Spacer(Modifier.height(16.dp))
        Text(
            stringResource(R.string.about_extras_summary),
            Modifier.padding(horizontal = 16.dp).testTag("about_extras_summary"),
            textAlign = TextAlign.Center,
            style = typography.bodyStyle
        )
        Spacer(Modifier.height(24.dp))
        HorizontalDivider()
        Spacer(Modifier.height(24.dp))
        // Alignment.Start overrides the column's centring for this child only; each step repeats
        // it.
        Text(
            stringResource(R.string.about_extras_how_it_works),
            Modifier.align(Alignment.Start),
            style = typography.subtitleStyle.copy(fontWeight = FontWeight.Bold)
        )
        // Only the first step gets 12 of leading spacing; the others get 8.
        Spacer(Modifier.height(12.dp))
        AboutExtrasStep("1", stringResource(R.string.about_extras_item1), Modifier.align(Alignment.Start))
        Spacer(Modifier.height(8.dp))
        AboutExtrasStep("2", stringResource(R.string.about_extras_item2), Modifier.align(Alignment.Start))
        Spacer(Modifier.height(8.dp))
        AboutExtrasStep("3", stringResource(R.string.about_extras_item3), Modifier.align(Alignment.Start))
        // Together with the column's 24dp bottom padding, this leaves 40dp below the last step.
        Spacer(Modifier.height(16.dp))
    }
}

/** A bold 14sp accent-coloured number with 6 padding, then the text at 16sp, centred, 12 to its right. */
@Composable
private fun AboutExtrasStep(number: String, text: String, modifier: Modifier) {
    // The row aligns to the top, but the text below overrides that with CenterVertically, so a
    // one-line step centres on the padded number.
    Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Text(number, Modifier.padding(6.dp), color = AppColors.accent, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        Text(text, Modifier.padding(start = 12.dp).align(Alignment.CenterVertically), fontSize = 16.sp)
    }
}
