/*
 * Describes one navigation to the fullscreen error destination: actionId comes from a resource,
 * and arguments builds a new Bundle on every read, putting the two values under the keys
 * "errorState" and "toolbarType".
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToFullscreenError(
    val errorState: ErrorType,
    val toolbarType: ToolbarType
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_to_fullscreen_error

    override val arguments: Bundle
        get() = Bundle().apply {
            // The check is on the declared class, not on the value, so every instance takes the
            // same branch; a Kotlin enum fails it and goes to the Serializable branch, since every
            // Java enum is Serializable.
            if (Parcelable::class.java.isAssignableFrom(ErrorType::class.java)) {
                putParcelable("errorState", errorState as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(ErrorType::class.java)) {
                    throw UnsupportedOperationException(
                        ErrorType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                putSerializable("errorState", errorState as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                putParcelable("toolbarType", toolbarType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                putSerializable("toolbarType", toolbarType as Serializable)
            }
        }
}
