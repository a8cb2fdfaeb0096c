/*
 * Builds the navigation to the text labels destination: actionId names the action, and each read
 * of arguments creates a new Bundle that carries toolbarType.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

data class ActionToTextLabels(
    val toolbarType: ToolbarType
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_to_text_labels

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the ToolbarType class, not on the value. A Parcelable type is
            // stored with putParcelable and a Serializable type with putSerializable, both under
            // the key "toolbarType". A type that is neither leaves the Bundle empty.
            if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putParcelable("toolbarType", this.toolbarType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putSerializable("toolbarType", this.toolbarType as Serializable)
            }
            return result
        }
}
