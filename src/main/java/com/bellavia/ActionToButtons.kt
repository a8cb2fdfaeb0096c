/*
 * Navigation directions for the action_to_buttons destination that carry one ToolbarType;
 * arguments builds a new Bundle under the key toolbarType on every read.
 */
package com.bellavia

import android.os.Bundle
import androidx.navigation.NavDirections
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

data class ActionToButtons(
    val toolbarType: ToolbarType
) : NavDirections {

    override val actionId: Int get() = R.id.action_to_buttons

    override val arguments: Bundle get() {
        val result = Bundle()
        // If ToolbarType is neither Parcelable nor Serializable, the Bundle comes back empty.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putParcelable("toolbarType", toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putSerializable("toolbarType", toolbarType as Serializable)
        }
        return result
    }
}
