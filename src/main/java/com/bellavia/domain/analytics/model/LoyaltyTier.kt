/*
 * Enum whose kotlinx.serialization names differ from its constants; for example, ENROLLED is
 * written as "Standard". @Keep preserves it from shrinking.
 */
package com.bellavia.domain.analytics.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@Keep
public enum class LoyaltyTier {
    @SerialName("(not-logged-in)")
    GUEST,

    @SerialName("Standard")
    ENROLLED,

    @SerialName("Unenrolled")
    UNENROLLED,

    @SerialName("College")
    COLLEGE;
}
