/*
 * Maps an integer selector to a fixed value: navigation directions, toolbar actions, tag editors
 * built on Airship, a serializer, a remote config key or a log message string. Kinds 2 to 6, 8, 16
 * to 18 and 20 construct a new object on every call to invoke, while the other kinds return
 * constants or whatever the factory calls give back.
 */
package com.bellavia

import com.bellavia.data.enums.CardImagePosition
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ParticipantOrderClosureType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import com.urbanairship.Airship
import kotlin.random.Random
import kotlin.time.AbstractLongTimeSource

/**
 * Shared value provider; [kind] selects what [invoke] returns.
 */
class NavigateAction(@JvmField val kind: Int) : Function0<Any> {
    /**
     * The time source argument is never read, so instances built this way always take kind 0 and
     * return 0L.
     */
    constructor(source: AbstractLongTimeSource) : this(0)

    override fun invoke(): Any {
        // There is no range check, so any kind above 28 and any negative kind fall through to the
        // else branch and return the upload-skipping message.
        when (kind) {
            0 -> return 0L
            1 -> return NavDirectionsFactory.rootDirections()
            2 -> return ActionOnlyDirections(R.id.action_to_personal_and_preferences)
            3 -> return ActionOnlyDirections(R.id.action_to_dev)
            4 -> return ActionOnlyDirections(R.id.action_to_benefits)
            5 -> return TransparentToolbarAction(ToolbarType.TRANSPARENT_CLOSE)
            6 -> return NoToolbarAction(ToolbarType.NONE)
            7 -> return NavDirectionsFactory.closeDirections()
            8 -> return ActionToOurCommitment(ToolbarType.CLOSE)
            9 -> return Unit
            // Random value in 65536..Int.MAX_VALUE
            10 -> return Random.nextInt(2147418112) + 65536
            11 -> return NavDirectionsFactory.participantOrderClosureDirections(ParticipantOrderClosureType.ORDER_CLOSED)
            12 -> return NavDirectionsFactory.mainDirections()
            13 -> return NavDirectionsFactory.orderHistoryDirections(OrderHistoryCardType.RECENT)
            14 -> return NavDirectionsFactory.participantOrderClosureDirections(ParticipantOrderClosureType.ORDER_CLOSED)
            15 -> return NavDirectionsFactory.closeDirections()
            // Kinds 16 and 17 pass the same Airship accessor. Kind 18 passes a different one, and
            // the second TagGroupEditor argument is 0 or 1.
            16 -> return ChannelTagEditor(Airship.c())
            17 -> return TagGroupEditor(Airship.c(), 0)
            18 -> return TagGroupEditor(Airship.d(), 1)
            19 -> return CardImagePosition.Companion.serializer()
            20 -> return RemoteConfigKey("cart-upsell-items-mobile")
            21 -> return "Failed to clear expired cache items"
            22 -> return "Channel registration is currently disabled."
            23 -> return "AirshipChannel - Unable to apply attribute edits when opted out of tags and attributes."
            24 -> return "Failed to send channel create intent"
            25 -> return "AirshipChannel - Unable to apply attribute edits when opted out of tags and attributes."
            26 -> return "AirshipChannel - Unable to apply subscription list edits when opted out of tags and attributes."
            27 -> return "Unable to apply channel tag edits when opted out of tags and attributes."
            28 -> return "AirshipChannel - Unable to apply tag group edits when opted out of tags and attributes."
            else -> return "Config disabled, skipping upload."
        }
    }
}
