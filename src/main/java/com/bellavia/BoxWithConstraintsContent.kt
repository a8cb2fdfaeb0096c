/*
 * Content lambda for a constraints-aware box. It skips work when its scope is unchanged. Otherwise
 * it turns the box's constraints into FrameLayout sizes and passes every captured value to
 * EmbeddedViewHost.render.
 */
package com.bellavia

import android.widget.FrameLayout
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

// Inner lambda for Box content
class BoxWithConstraintsContent(
    val state: ContentState,
    val compact: Boolean,
    val layoutModel: ContentLayoutModel,
    val onPrimaryAction: Function1<*, *>,
    val onSecondaryAction: Function1<*, *>,
    val modifierHolder: WebViewClientBase,
    val styleHolder: StyleHolder
) : Lambda<Unit>(3), Function3<BoxConstraintsScope, Composer, Int, Unit> {

    override fun invoke(
        scope: BoxConstraintsScope,
        composer: Composer,
        changed: Int
    ) {
        // Bits under mask 14 hold the scope's change state. When they are 0 (unknown), the
        // composer is asked, and 4 is recorded for changed or 2 for unchanged.
        val i2 = if (changed and 14 == 0) {
            changed or if (composer.changed(scope)) 4 else 2
        } else {
            changed
        }
        // The previous output is reused only when the masked bits equal 18 and the composer is
        // skipping.
        if (i2 and 91 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Fixed constraints fill the parent, anything else wraps the content
        val constraints = scope.constraints
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so equal min and max width gives
        // MATCH_PARENT.
        val width = if (ConstraintsChecks.hasFixedWidth(constraints)) -1 else -2
        val height = if (ConstraintsChecks.hasFixedHeight(constraints)) -1 else -2
        val layoutParams = FrameLayout.LayoutParams(width, height)

        // Only the layout params are computed here; callbacks and holders pass through untouched.
        EmbeddedViewHost.render(
            state,
            layoutParams,
            compact,
            layoutModel,
            onPrimaryAction,
            onSecondaryAction,
            modifierHolder,
            styleHolder,
            composer,
            150995392
        )
    }
}
