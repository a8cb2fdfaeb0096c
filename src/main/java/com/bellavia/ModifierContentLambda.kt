/*
 * A two-argument composable lambda that replays Analytics.modifierContent with its captured
 * modifier, content and flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import kotlin.jvm.internal.Lambda

class ModifierContentLambda(
    @JvmField val composableModifier: Modifier,
    @JvmField val content: Function2<Composer, Int, Unit>,
    @JvmField val modifier: Int,
    @JvmField val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, n: Int) {
        // Bit 0x1 is added to the stored flags before updateChangedFlags, and the n passed by the
        // composer is not used.
        val changed = updateChangedFlags(modifier or 0x1)
        val defaultFlags = this.defaultFlags
        Analytics.modifierContent(composableModifier, content, composer, changed, defaultFlags)
    }
}
