/*
 * Supplies the participant bag's leave-group link in two forms: Content draws the link with a
 * composer its caller passes in, and toolbar wraps a row of a message and the link in a composable
 * lambda instance. Both forms go through the private LeaveGroupLink. It remembers one click action
 * per fragment and hands it to the app's Button, styled as a small hyperlink.
 */
package com.bellavia

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.participant.bag.ParticipantBagFragment

/**
 * The participant bag's "Leave group" link (RecomposeBlock kind 2's body): a small hyperlink
 * button whose click posts the leave-group confirmation dialog (ParticipantBagFragmentLambda case 0).
 */
object LeaveGroupButton {
    @JvmStatic
    fun Content(fragment: ParticipantBagFragment, composer: Composer, changed: Int) {
        // The cast below treats the @Composable lambda as a Function2 of composer and changed
        // flags, the shape the Compose compiler gives it. That lets Content run the link with the
        // caller's composer outside a composable call site.
        val content: @Composable () -> Unit = { LeaveGroupLink(fragment) }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Any?>).invoke(composer, changed)
    }

    /**
     * The bag's toolbar content (ParticipantBagLambda case 2): the message [messageRes] and the
     * leave-group link.
     */
    @JvmStatic
    fun toolbar(messageRes: Int, fragment: ParticipantBagFragment): ComposableLambda =
        composableLambdaInstance(-1206339581, true, @Composable {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight 1 makes the message fill the row's free width, so the link keeps its own
                // width at the row's end.
                Text(stringResource(messageRes), Modifier.weight(1f))
                LeaveGroupLink(fragment)
            }
        })
}

@Composable
private fun LeaveGroupLink(fragment: ParticipantBagFragment) {
    // Keyed on the fragment, the action is built once and reused across recompositions; a
    // different fragment gets a new action.
    val onClick = remember(fragment) { ParticipantBagFragmentLambda(fragment, 0) }
    Button(
        title = stringResource(R.string.leave_group),
        onClick = { onClick() },
        modifier = Modifier.testTag("Sign In Button").wrapContentWidth(Alignment.CenterHorizontally),
        style = ButtonStyle.HYPERLINK,
        size = ButtonSize.SMALL,
        horizontalPadding = 8.dp
    )
}
