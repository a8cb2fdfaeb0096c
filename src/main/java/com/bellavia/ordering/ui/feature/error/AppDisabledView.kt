package com.bellavia.ordering.ui.feature.error

/**
 * View for App Disabled feature.
 * Communication tunnel from the AppDisabledViewModel to the AppDisabledActivity
 *
 *
 * AppDisabledView interface defines what AppDisabledActivity is supposed to be able to do
 * in this case an error screen is displayed, a loading indicator is shown and/or the app
 * is now available again
 *
 */
interface AppDisabledView : BaseErrorView {
    /** Display app_disabled view  */
    fun displayStatusUnavailable()

    /** Display app_available view  */
    fun displayStatusAvailable()

    /**
     * Toggles the loading indicator
     *
     * @param toShow - value that determines if loading indicator should be shown or not
     */
    fun showLoadingIndicator(toShow: Boolean)
}
