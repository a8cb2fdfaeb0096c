/*
 * Mode 0 returns whether value equals the event's triggerEventId. Any other mode sets value as the
 * receiver's semantics test tag and returns Unit.
 */
package com.bellavia

import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope

class ValueMatchLambda(
    val value: String,
    val mode: Int
) : (Any?) -> Any {

    override fun invoke(scope: Any?): Any = when (mode) {
        0 -> {
            val settings = scope as ScheduledTriggerEvent
            value == settings.triggerEventId
        }
        else -> {
            (scope as SemanticsScope).testTag = value
            Unit
        }
    }
}
