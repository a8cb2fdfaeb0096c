// Stand-in for the messaging SDK's copy behaviour (com.evdedex.infra.messaging_ui.view.adapter.copybehavior;
// no registry here serves the SDK, and the tree holds parts of it without this interface): whether
// a message's text is being selected for copying, in which case touches select text instead of
// following links.
package com.evdedex.infra.messaging_ui.view.adapter.copybehavior

interface ContextualActionBehavior {
    fun isSelectable(): Boolean
}
