/*
 * Runs the participant order status screen from a single state built from the closure type and
 * order code. Each public field picks one value out of that state with an OrderStatusSelectors
 * function and then drops repeated values, so the view only hears about real changes. goToHome is
 * the only action. It posts a result bundle, pops this screen and then emits on goHomeEvents, in
 * that order.
 */
package com.bellavia.ordering.ui.fragment.participant.orderstatus

import androidx.core.os.bundleOf
import kotlin.Pair as BundlePair
import com.bellavia.EventChannel
import com.bellavia.ParticipantOrderStatusState
import com.bellavia.OrderStatusSelectors
import com.bellavia.StateHolder
import com.bellavia.ordering.enums.ParticipantOrderClosureType
import com.bellavia.BaseViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

class ParticipantOrderStatusViewModel(
    orderClosureType: ParticipantOrderClosureType,
    orderCode: String?
) : BaseViewModel() {

    /**
     * Built once from the constructor arguments, and nothing in this class writes to it later. The
     * derived fields below therefore carry the values computed from this first state.
     */
    private val stateHolder = StateHolder(
        ParticipantOrderStatusState(orderClosureType, orderCode)
    )

    /**
     * Every field below uses the same two steps: a selector maps the whole state to one value, and
     * distinctUntilChanged keeps an equal value from notifying observers a second time.
     */
    val statusDetail = stateHolder.map(OrderStatusSelectors.statusDetail).distinctUntilChanged()

    val statusTitle = stateHolder.map(OrderStatusSelectors.statusTitle).distinctUntilChanged()

    val statusMessage = stateHolder.map(OrderStatusSelectors.statusMessage).distinctUntilChanged()

    val statusIcon = stateHolder.map(OrderStatusSelectors.statusIcon).distinctUntilChanged()

    val statusAnimation = stateHolder.map(OrderStatusSelectors.statusAnimation).distinctUntilChanged()

    val statusAnimationRepeat = stateHolder.map(OrderStatusSelectors.statusAnimationRepeat).distinctUntilChanged()

    val showPrimaryButton =
        stateHolder.map(OrderStatusSelectors.showPrimaryButton).distinctUntilChanged()

    val showCloseButton =
        stateHolder.map(OrderStatusSelectors.showCloseButton).distinctUntilChanged()

    /**
     * Fires one Unit for each goToHome call. It is sent only after navigateUp has been requested.
     */
    val goHomeEvents = EventChannel<Unit>()

    // Tells the horizontal pager to return home, leaves this screen and notifies observers.
    fun goToHome() {
        // The bundle holds the single Boolean true under result_go_to_home and is posted under
        // request_key_horizontal_pager. It goes out before the screen is popped.
        resultEvents.send(
            BundlePair(
                "request_key_horizontal_pager",
                bundleOf(BundlePair("result_go_to_home", true))
            )
        )
        navController.navigateUp()
        goHomeEvents.send(Unit)
    }
}
