package com.bellavia

import com.bellavia.domain.analytics.model.InteractionCount

/**
 * The XDM of the tracker's actions that are only a name, by kind: 4 a personal-preference change
 * ("personal-preferences|..." names the interaction, counted once); 5 a commerce or payment-method
 * action ("cartEdits", "addGiftCard", ... is the event's name).
 */
class NamedActionConfigurer(private val action: String, private val kind: Int) : (XdmEventBuilder) -> Unit {
    override fun invoke(builder: XdmEventBuilder) {
        when (kind) {
            4 -> {
                builder.interactionName = action
                builder.interactionCount = InteractionCount.ONE
            }
            else -> builder.trackEvent(action, null)
        }
    }
}
