/*
 * Composable content for a message backdrop. It draws a full-size box filled with the palette
 * colour for the given token, makes it clickable with no indication, and tags it "messageBackdrop"
 * for tests. The interaction source comes from the composer's remembered slot inside a replaceable
 * group, and a click goes through a KindCallback that wraps onClick.
 */
package com.bellavia

import androidx.compose.ui.graphics.Color as ColorTokens3
import androidx.compose.foundation.clickable
import androidx.compose.ui.platform.testTag
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.RectangleShape

class MessageBackdropContent(
    val color: Long,
    val state: ComposeModifierHolder,
    val onClick: ComposeCallbackState,
) : Function3<VisibilityAnimationScope, Composer, Int, Unit> {

    override fun invoke(scope: VisibilityAnimationScope, composer: Composer, changed: Int) {
        val modifier = BackgroundModifiers.background(
            ComposeHost.fillModifier,
            ColorTokens3.colorFor(this.state.palette, this.color),
            RectangleShape,
        )
        composer.startReplaceableGroup(-492369756)
        val remembered = composer.rememberedValue()
        val interactionSource = if (remembered == Composer.Empty) {
            InteractionSourceFactory.create(composer)
        } else {
            remembered
        }
        composer.endReplaceableGroup()
        // Because indication is null, clicks show no ripple or other visual feedback.
        val clickableModifier = modifier.clickable(interactionSource = interactionSource as MutableInteractions, indication = null, enabled = true, onClick = KindCallback(this.onClick, 3))
        val tagged = clickableModifier.testTag("messageBackdrop")
        BoxContent.content(tagged, composer, 0)
    }
}
