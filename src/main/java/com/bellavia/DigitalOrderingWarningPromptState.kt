package com.bellavia

/**
 * What DigitalOrderingWarningUseCase decided: show the digital-ordering-off warning for a
 * fulfilment (InactiveShowWarning) or not (InactiveIgnored).
 */
sealed class DigitalOrderingWarningPromptState

/** No warning: ordering is on, the warning was seen for this restaurant, or there is no fulfilment. */
object InactiveIgnored : DigitalOrderingWarningPromptState()
