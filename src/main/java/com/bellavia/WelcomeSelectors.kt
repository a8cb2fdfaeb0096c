package com.bellavia

/**
 * The participant welcome screen's two texts, read from its state: the group's host name (title)
 * and the group order's message. PaymentCardAndPasswordLambda cases 19/20 and the welcome view
 * models map their state with these.
 */
object WelcomeSelectors {
    @JvmField
    val title: (ParticipantWelcomeState) -> String = { it.groupName }

    @JvmField
    val message: (ParticipantWelcomeState) -> String = { it.groupDescription }
}
