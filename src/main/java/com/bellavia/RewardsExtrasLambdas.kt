package com.bellavia

import com.bellavia.ordering.enums.ToolbarType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The navigation block RewardsExtrasViewModel posts for a terms event (kind 0): the extra's terms
 * and conditions screen with the event's title and terms ("" when it has none).
 */
class EventUpdateLambda(val event: TermsAndConditions, val kind: Int) : (NavigationBuilder) -> Any? {
    override fun invoke(builder: NavigationBuilder): Any? {
        builder.navigateExternal {
            ActionToExtrasTermsAndConditions(ToolbarType.TRANSPARENT_CLOSE, event.title, event.terms ?: "")
        }
        return Unit
    }
}

/**
 * The navigation block RewardsExtrasViewModel posts once its dialog was shown (kind 0): the dialog
 * is closed (back).
 */
class ShownUpdateLambda(val kind: Int) : (NavigationBuilder) -> Any? {
    override fun invoke(builder: NavigationBuilder): Any? {
        builder.popBackStack()
        return Unit
    }
}

/**
 * RewardsExtrasViewModel's info button task (kind 10): opens the extras about dialog.
 */
internal class ExtrasInfoLambda(
    val viewModel: RewardsExtrasViewModel,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.post(viewModel, NumberedNavigation(7))
    }
}
