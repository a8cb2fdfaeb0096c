package com.bellavia

/**
 * What the Ketch privacy screen hands ConsentViewModel.handleAction: the policy closed, a new
 * consent from the web view (UpdateConsent), or the consent to be saved.
 */
sealed class KetchAction

object PolicyDismissed : KetchAction()

/** Saves the consent; forceAccept is the accepted flag that is stored. */
data class ConsentSetEvent(val forceAccept: Boolean) : KetchAction()
