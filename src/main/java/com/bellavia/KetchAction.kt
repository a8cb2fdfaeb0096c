package com.bellavia

/**
 * What the Ketch privacy screen hands ConsentViewModel.handleAction: the policy closed, a new
 * consent from the web view (UpdateConsent), or the consent to be saved.
 */
sealed class KetchAction

object PolicyDismissed : KetchAction()

/** The page closed; forceAccept: it set its consent ("setConsent"), which is then saved. */
data class ConsentSetEvent(val forceAccept: Boolean) : KetchAction()
