/*
 * Two image positions, serialized as the lowercase names "top" and "bottom", not constant names.
 */
package com.bellavia.data.enums

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
enum class CardImagePosition {
    @SerialName("top")
    Top,

    @SerialName("bottom")
    Bottom
}
