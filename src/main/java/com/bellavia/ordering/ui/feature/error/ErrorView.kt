/*
 * View callbacks for dismissing the error, toggling loading and logging out.
 */
package com.bellavia.ordering.ui.feature.error

interface ErrorView : BaseErrorView {
    fun dismissError()
    fun showLoadingIndicator(toShow: Boolean)
    fun onLogout()
}
