/*
 * A DigitalOrderingWarningPromptState variant holding one Fulfilment, compared by value.
 */
package com.bellavia

import com.bellavia.data.model.Fulfilment

data class InactiveShowWarning(val fulfilment: Fulfilment) : DigitalOrderingWarningPromptState()
