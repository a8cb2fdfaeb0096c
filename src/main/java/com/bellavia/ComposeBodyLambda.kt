/*
 * Function object of arity two that renders PopupStyles.Render with the captured state, action
 * callback, popup properties and composable lambda, passing the Composer it receives.
 */
package com.bellavia

import androidx.compose.runtime.Composer
import androidx.compose.ui.window.PopupProperties as ScreenConfig
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda as ComposableConfigHolder

class ComposeBodyLambda(
    val state: ScreenState2,
    val onAction: () -> Unit,
    val elementMap: ScreenConfig,
    val recompositionScope: ComposableConfigHolder,
    val changed: Int,
    val defaults: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The changedFlags argument is ignored; only the captured changed value, with bit 1 set before
     * updateChanged, and defaults reach Render.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        PopupStyles.Render(
            state,
            onAction,
            elementMap,
            recompositionScope,
            composer,
            RecomposeFlags.updateChanged(changed or 1),
            defaults,
        )
    }

}
