/*
 * Adapts a two-argument composable content lambda to a three-argument slot and ignores the first
 * argument. Kind 0 renders the content alone, and any other kind first renders a spacer whose
 * modifier comes from ComposeHost.height with 24f.
 */
package com.bellavia

import androidx.compose.runtime.Composer
import kotlin.Unit
import androidx.compose.ui.Modifier

class ComposableSlot(
    val kind: Int,
    val content: Function2<Composer, Int, Unit>
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // Card content
                val composer = p2 as Composer
                val flags = p3 as Int
                // Rendering is skipped only when flags has bit 0x10 set and bit 0x01 clear and the
                // composer is skipping. Example: flags 0x10 while skipping jumps to the group end,
                // and flags 0x11 always renders.
                if ((flags and 0x11) != 0x10 || !composer.skipping) {
                    content(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Lazy list item with a spacer above the content
                val composer = p2 as Composer
                val flags = p3 as Int
                if ((flags and 0x11) != 0x10 || !composer.skipping) {
                    Spacers.spacer(composer, ComposeHost.height(Modifier, 24f))
                    content(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
