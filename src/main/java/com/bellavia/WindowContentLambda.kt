package com.bellavia

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.a
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that re-invokes the window content composable with the stored
 * modifier, content and updated changed flags.
 */
public class WindowContentLambda(
    @JvmField val modifier: Modifier,
    @JvmField val content: Function2<Composer, Int, Unit>,
    @JvmField val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // Setting the low bit forces the restarted call to be treated as changed, so the content
        // recomposes even when its inputs are unchanged.
        val flags = ComposeFlags.updateChangedFlags(changedFlags or 1)
        a.b(modifier, content, p1, flags)
    }
}
