package com.bellavia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

/** The composable content of one toolbar slot (see [ToolbarSlots]). */
class SlotContent(val content: @Composable () -> Unit) {
    companion object {
        /** A slot showing [content], a composable lambda made by composableLambdaInstance. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun wrap(content: ComposableLambda): SlotContent = SlotContent(content as @Composable () -> Unit)
    }
}
