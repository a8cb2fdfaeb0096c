package com.bellavia.ordering.ui.feature.epops

import com.bellavia.ordering.model.restaurant.EpopsMessage
import com.bellavia.ordering.ui.feature.base.Contract

/**
 * Groups the view and presenter interfaces for the ePops fetch; the class itself has no members.
 */
abstract class EpopContract {
    interface View : Contract.View {

        /**
         * Show or hide loading indicator.
         * @param shouldShow TRUE to display loading indicator, FALSE otherwise.
         */
        fun showLoadingIndicator(shouldShow: Boolean)

        /**
         * Shows ePops messages to user.
         */
        fun showEpopsMessages(epopsMessages: List<@JvmSuppressWildcards EpopsMessage>)
    }

    /**
     * EpopSubscriber reports every fetch outcome through onEpopMessageFetched, so an
     * implementation must handle null as well as a non-empty list.
     */
    interface Presenter {

        /**
         * @return TRUE if ePops messages has been viewed, FALSE otherwise.
         */
        fun hasDisplayedEpopsMessages(): Boolean

        /**
         * Set the ePops messages state to TRUE on successful view or FALSE otherwise.
         */
        fun setHasDisplayedEpopsMessages(hasDisplayed: Boolean)

        /**
         * Called with the fetched ePops messages.
         * @param epopsMessages the messages, or null if none were fetched or the fetch failed.
         */
        fun onEpopMessageFetched(epopsMessages: List<@JvmSuppressWildcards EpopsMessage>?)

        /**
         * Fetches the ePops messages of a restaurant.
         *
         * @param restaurantId the ID of the restaurant to fetch the messages for.
         */
        fun getEpopsMessages(restaurantId: Int)
    }

}
