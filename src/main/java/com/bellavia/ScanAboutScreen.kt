/*
 * Renders an about-scanning help screen: a centered title, three question headings each followed
 * by an answer, and a small hyperlink-style button that invokes onFAQMore. The first and third
 * answers are built as annotated strings so that words found inside the localized message appear
 * bold. The outer column applies the vertical padding and centers its children. The inner column
 * adds horizontal padding for the text only, which leaves the button outside it.
 */
package com.bellavia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.R

@Composable
fun ScanAboutScreen(modifier: Modifier = Modifier, onFAQMore: () -> Unit) {
    Column(
        modifier = modifier.fillMaxWidth().padding(top = 32.dp, bottom = 44.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.scan_about_scan),
                modifier = Modifier.fillMaxWidth(),
                style = TextStyles.title,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(32.dp))

            Text(
                text = stringResource(id = R.string.scan_how_do_I_earn),
                modifier = Modifier.height(36.dp).wrapContentHeight(Alignment.CenterVertically),
                style = TextStyles.heading
            )

            Spacer(modifier = Modifier.height(16.dp))
            val earnMessage = stringResource(id = R.string.scan_how_do_I_earn_message)
            val scanWord = stringResource(id = R.string.scan).uppercase()
            // The uppercased scan word is shown in bold inside the message
            val scanStart = earnMessage.indexOf(scanWord)
            // The bold range is found by exact, case-sensitive position. For a message "Tap SCAN
            // at checkout" and the word "SCAN", scanStart is 4 and scanEnd is 8, which gives the
            // pieces "Tap ", "SCAN" and " at checkout".
            val scanEnd = scanWord.length + scanStart
            val earnText = buildAnnotatedString {
                // The three appends cover the message from start to end in order, so the rebuilt
                // text equals earnMessage with only the middle range styled.
                append(earnMessage.substring(0, scanStart))
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(scanWord)
                }
                append(earnMessage.substring(scanEnd, earnMessage.length))
            }
            Text(
                text = earnText,
                style = TextStyles.body
            )

            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = stringResource(id = R.string.scan_when_will_points_show_up),
                style = TextStyles.heading
            )

            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.scan_when_will_points_show_up_message),
                style = TextStyles.body
            )

            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = stringResource(id = R.string.scan_what_if_I_forgot_to_scan_my_member_card),
                style = TextStyles.heading
            )

            Spacer(modifier = Modifier.height(16.dp))
            val forgotMessage = stringResource(id = R.string.scan_what_if_I_forgot_to_scan_my_member_card_message)
            // This reuses the uppercased word from the first answer, so the same case-sensitive
            // match applies to this message.
            val forgotScanStart = forgotMessage.indexOf(scanWord)
            val forgotScanEnd = scanWord.length + forgotScanStart
            // Both the scan word and the forgot-to-scan label (without its question mark) are bolded
            val forgotToScan = stringResource(id = R.string.forget_to_scan).substringBefore('?')
            // The label search ignores case, so the label may be capitalised differently inside
            // the message.
            val forgotToScanStart = forgotMessage.indexOf(forgotToScan, ignoreCase = true)
            val forgotToScanEnd = forgotToScan.length + forgotToScanStart
            val forgotText = buildAnnotatedString {
                append(forgotMessage.substring(0, forgotScanStart))
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(scanWord)
                }
                // This middle slice assumes that the scan word occurs before the label in the
                // message and that the two ranges do not overlap.
                append(forgotMessage.substring(forgotScanEnd, forgotToScanStart))
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    // The bold label is copied from the message slice rather than from
                    // forgotToScan, so it keeps the message's own capitalisation.
                    append(forgotMessage.substring(forgotToScanStart, forgotToScanEnd))
                }
                append(forgotMessage.substring(forgotToScanEnd, forgotMessage.length))
            }
            Text(
                text = forgotText,
                style = TextStyles.body
            )
        }

        // This gap belongs to the outer column, so it separates the padded text block from the
        // button.
        Spacer(modifier = Modifier.height(32.dp))

        // Tapping the button only forwards to onFAQMore, and the caller decides what happens next.
        Button(
            title = stringResource(id = R.string.rewards_explainer_faq_more),
            onClick = onFAQMore,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = ButtonStyle.HYPERLINK,
            size = ButtonSize.SMALL,
            horizontalPadding = 8.dp
        )
    }
}
