/*
 * Renders one of two composable rows for a piece of text, chosen by kind, when invoked as a
 * Compose lambda with the Composer as the second argument and change flags as the third. Kind 0
 * shows a small transparent full-width button labelled with the copy label string. Any other kind
 * shows the text itself, full width and clickable. In both cases the click action is an
 * InfoRowAction remembered in the composition.
 */
package com.bellavia

import androidx.compose.foundation.layout.fillMaxWidth
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer

class InfoRowContent(
    @JvmField val context: Context,
    @JvmField val kind: Int,
    @JvmField val text: String
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = Composer.Empty
        val base = Modifier
        val context = this.context
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                // The body is skipped only when the flags masked with 0x11 equal 16 and the
                // composer is skipping; any other combination composes the button.
                if ((flags and 0x11) != 16 || !composer.skipping) {
                    val modifier = base.fillMaxWidth(1.0f)
                    val style = ButtonStyle.TRANSPARENT
                    val size = ButtonSize.SMALL
                    val label = ResourceStrings.stringResource(composer, com.bellavia.ordering.R.string.developer_session_copy_label)
                    val contextChanged = composer.changedInstance(context)
                    val text = this.text
                    val changed = contextChanged or composer.changed(text)
                    var action = composer.rememberedValue()
                    // The action is rebuilt when context or text changes. The Empty sentinel means
                    // nothing was remembered yet, so the first composition always creates it.
                    if (changed || action === empty) {
                        action = InfoRowAction(context, 0, text)
                        composer.updateRememberedValue(action)
                    }
                    AppButtons.button(
                        label, action as Function0<Unit>, modifier, style, size, false, false, null, null, null, null, 0.0f, null,
                        null, null, composer, 28032, 0, 32736
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if ((flags and 0x11) != 16 || !composer.skipping) {
                    val modifier = base.fillMaxWidth(1.0f)
                    val contextChanged = composer.changedInstance(context)
                    val text = this.text
                    val changed = contextChanged or composer.changed(text)
                    var action = composer.rememberedValue()
                    if (changed || action === empty) {
                        // Same remember logic as the button branch, but the action is built with
                        // kind 1 instead of 0 for the same context and text.
                        action = InfoRowAction(context, 1, text)
                        composer.updateRememberedValue(action)
                    }
                    AppText.text(
                        text, modifier.clickable(onClick = (action as () -> Unit)), 0L, 0L, null, 0L, null, 0L,
                        0, false, 0, 0, null, null, composer, 0, 0, 262140
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
