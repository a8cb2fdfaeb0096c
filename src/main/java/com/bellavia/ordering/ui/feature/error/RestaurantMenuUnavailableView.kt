/*
 * Screen contract that adds a dismissal call on top of the error view callbacks.
 */
package com.bellavia.ordering.ui.feature.error

interface RestaurantMenuUnavailableView : BaseErrorView {
    fun dismissView()
}
