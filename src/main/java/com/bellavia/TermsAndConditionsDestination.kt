/*
 * A serializable destination that holds a title and terms text and prints itself under the shorter
 * name TermsAndConditions.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateDestination
import kotlinx.serialization.Serializable

@Serializable
data class TermsAndConditionsDestination(
    val title: String,
    val terms: String
): ReadyToActivateDestination() {
    override fun toString(): String = "TermsAndConditions(title=$title, terms=$terms)"
}
