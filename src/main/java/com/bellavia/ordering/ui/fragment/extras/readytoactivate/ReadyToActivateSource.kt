/*
 * Three source values; @Keep stops code shrinking from removing or renaming them.
 */
package com.bellavia.ordering.ui.fragment.extras.readytoactivate

import androidx.annotation.Keep
import com.bellavia.SerializableMarker

@SerializableMarker
@Keep
enum class ReadyToActivateSource {
    HOME,
    REWARDS,
    CONSOLIDATED_REWARDS
}
