/*
 * Sends the press to host.events cast to hu9, wrapped per variant: PageRequestWrapper for 0 or 1,
 * unwrapped for 2, else PageRequestOther.
 */
package com.bellavia

import androidx.compose.foundation.interaction.PressInteraction.Press as PageRequest

internal suspend fun scheduleSuspend(
    host: Host,
    target: PageRequest,
    variant: Int,
) {
    when (variant) {
        0, 1 -> host.events?.let { (it as hu9).a(PageRequestWrapper(target)) }
        2 -> host.events?.let { (it as hu9).a(target) }
        else -> host.events?.let { (it as hu9).a(PageRequestOther(target)) }
    }
}
