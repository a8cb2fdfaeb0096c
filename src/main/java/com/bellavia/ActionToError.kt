/*
 * Builds navigation directions to the error destination, putting both enum values into a Bundle
 * under the keys "errorState" and "toolbarType".
 */
package com.bellavia

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable

import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.enums.ToolbarType

import java.io.Serializable

data class ActionToError(
    val errorState: ErrorType,
    val toolbarType: ToolbarType
) : NavDirections {
    override val actionId: Int get() = R.id.action_to_error

    override val arguments: Bundle get() {
        val result = Bundle()
        // The check runs on the declared class, not the instance. A Kotlin enum is Serializable on
        // the JVM, so an enum that is not Parcelable takes the putSerializable branch.
        if (Parcelable::class.java.isAssignableFrom(ErrorType::class.java)) {
            result.putParcelable("errorState", errorState as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ErrorType::class.java)) {
            result.putSerializable("errorState", errorState as Serializable)
        } else {
            // Reached only when ErrorType is neither Parcelable nor Serializable, so reading
            // arguments fails at once.
            throw UnsupportedOperationException(ErrorType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putParcelable("toolbarType", toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putSerializable("toolbarType", toolbarType as Serializable)
        }
        return result
    }
}
