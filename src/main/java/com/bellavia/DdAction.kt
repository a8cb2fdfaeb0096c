/*
 * Groups the Datadog RUM action position, target and name source into one value, and any of the
 * three may be null.
 */
package com.bellavia

import com.datadog.android.rum.model.ActionEvent.DdActionTarget
import com.datadog.android.rum.model.ActionEvent.NameSource as DdNameSource
import com.datadog.android.rum.model.ActionEvent.Position as DdPosition

data class DdAction(
    val position: DdPosition?,
    val target: DdActionTarget?,
    val nameSource: DdNameSource?,
)
