/*
 * Wraps a call to renderContent as a two-argument composable lambda, so it can be invoked again
 * later with a Composer.
 */
package com.bellavia

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ComposeContentLambda(
    @JvmField val state: ComposeStateHolder,
    @JvmField val callback: () -> Unit,
    @JvmField val modifier: Modifier,
    options: ContentOptions,
    theme: ContentTheme,
    @JvmField val changedFlags: Int,
    @JvmField val variant: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed argument is ignored; the stored changedFlags with bit 0 set go
        // through updateChangedFlags instead.
        renderContent(state, callback, modifier, composer, updateChangedFlags(changedFlags or 1))
    }
}
