/*
 * Lays out a button's inner content as a row: an optional leading icon, then either caller content
 * or the label text, then an optional trailing icon. When isError is true, an error overlay is
 * stacked over the row. Style, size, enabled flag and icon specs pass straight through to the
 * ComposeHost helpers.
 */
package com.bellavia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
fun ChipotleTopAppBarScope.TextButtonContent(
    isError: Boolean,
    inlineDismiss: ButtonStyle,
    leadingIcon: Int?,
    content: (@Composable ButtonScope.() -> Unit)?,
    label: String,
    confirmAction: ButtonSize,
    isEnabled: Boolean,
    trailingIcon: Int?,
    itemKey: IconSpec,
    regionCode: IconAppearance
) {
    // IntrinsicSize.Max sizes the Box to the row's widest intrinsic width, so the overlay's
    // fillMaxSize covers just the content.
    Box(modifier = Modifier.width(IntrinsicSize.Max), contentAlignment = Alignment.Center) {
        Row(modifier = Modifier) {
            leadingIcon?.let {
                ComposeHost.IconSlot(null, it, itemKey, regionCode)
                SpacerHost.Spacer(Modifier.padding(end = 5.dp))
            }
            // Caller content fully replaces the label, so label, confirmAction and isEnabled then
            // have no effect.
            if (content != null) {
                content(ButtonScope)
            } else {
                // Weight with fill false lets the text take at most the space the icons leave,
                // without stretching into it; remember keeps one SemanticsBlock across
                // recompositions.
                ComposeHost.Text(
                    text = label,
                    modifier = Modifier.weight(1.0f, false).semantics(false, remember { SemanticsBlock(14) }),
                    size = confirmAction,
                    enabled = isEnabled,
                    style = inlineDismiss
                )
            }
            trailingIcon?.let {
                SpacerHost.Spacer(Modifier.padding(start = 5.dp))
                ComposeHost.IconSlot(null, it, itemKey, regionCode)
            }
        }
        // Emitted after the Row, so the Box draws the overlay above it.
        if (isError) {
            Box(
                modifier = Modifier.fillMaxSize().background(ComposeHost.overlayColor(inlineDismiss), ComposeHost.overlayShape),
                contentAlignment = Alignment.Center
            ) {
                ComposeHost.OverlayContent(null, inlineDismiss)
            }
        }
    }
}
