package com.bellavia

import androidx.compose.runtime.Composer

/**
 * Composable content of the toolbar slot (ToolbarHost). kind 20, the one BaseFragment uses, is
 * the default: an empty slot, so a screen's view clears the toolbar content an earlier screen set.
 */
class DefaultToolbarLambda(val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
    }
}
