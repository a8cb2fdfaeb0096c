package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * Represents a commitment with a title, a message and an icon
 *
 * @property title The title of the commitment
 * @property message The message of the commitment
 * @property icon The icon associated with the commitment
 */
data class CommitmentDialogContent(
    val title: StringResourceHolder,
    val message: StringResourceHolder,
    val icon: ImageResourceHolder,
) {
    /**
     * Overridden so the printed name is Commitment rather than the class name; equality is still
     * generated from all three fields.
     */
    override fun toString(): String = "Commitment(title=$title, message=$message, icon=$icon)"
}
