/*
 * Draws a Row that acts as one selectable tab. The caller's modifier gets selectable behavior with
 * role Tab and is then passed with 1.0f to ComposeHost.fillWidth. The content lambda is invoked
 * inside the row.
 */
package com.bellavia

import androidx.compose.runtime.internal.ComposableLambda as ComposableContent3
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

@Composable
fun SelectableRowContent(
    modifier: Modifier,
    selected: Boolean,
    indication: SelectableIndication,
    enabled: Boolean,
    onClick: () -> Unit,
    content: ComposableContent3
) {
    Row(
        modifier = ComposeHost.fillWidth(
            modifier
                .selectable(
                    selected = selected,
                    interactionSource = null,
                    indication = indication,
                    enabled = enabled,
                    role = Role.Tab,
                    onClick = onClick),
            1.0f),
        horizontalArrangement = Arrangements.rowArrangement,
        verticalAlignment = ExtrasColors.rowAlignment
    ) {
        // The content lambda is called directly, with CardScope as its receiver and the current
        // composer, rather than receiving the Row's own scope.
        content.invoke(CardScope, currentComposer, 6)
    }
}
