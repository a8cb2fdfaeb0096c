package com.bellavia

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * A screen part with an optional text top bar above its content. Bits 0-3 of defaults mark the
 * modifier, title, navigation icon and actions as left at their defaults (none): the content alone
 * is shown.
 */
object TopBars {
    @JvmStatic
    fun TopBarWithText(
        modifier: Modifier?,
        title: Function2<Composer, Int, Any?>?,
        navigationIcon: Function2<Composer, Int, Any?>?,
        actions: Function2<Composer, Int, Any?>?,
        content: Function2<Composer, Int, Any?>,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        composer.startReplaceableGroup(-1151327411)
        if (defaults and 4 == 0) navigationIcon?.invoke(composer, 0)
        if (defaults and 2 == 0) title?.invoke(composer, 0)
        if (defaults and 8 == 0) actions?.invoke(composer, 0)
        content.invoke(composer, (changed shr 12) and 14)
        composer.endReplaceableGroup()
    }
}
