/*
 * Gives navigation directions for the action_to_text_inputs action and carries one ToolbarType
 * argument. arguments puts that value into a new Bundle under the key toolbarType. Equality,
 * hashing and the text form depend only on the argument, so two instances with the same type are
 * interchangeable.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

public class ToolbarUpEventA(
    public val toolbarType: ToolbarType,
) : NavDirections {

    override val actionId: Int = R.id.action_to_text_inputs

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Parcelable is tried before Serializable, and if ToolbarType is neither, the bundle
            // comes back empty. The test is made on the class and not on the value, so every call
            // takes the same branch.
            if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                bundle.putParcelable("toolbarType", toolbarType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                bundle.putSerializable("toolbarType", toolbarType as Serializable)
            }
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            if (other !is ToolbarUpEventA) {
                false
            } else if (toolbarType != other.toolbarType) {
                false
            } else {
                true
            }
        }
    }

    override fun hashCode(): Int {
        return toolbarType.hashCode()
    }

    /**
     * The text form has the shape ActionToTextInputs(toolbarType=...), with the value placed
     * between the two given strings.
     */
    override fun toString(): String =
        ReflectionAndParcelHelpers.concatToolbarType(toolbarType, "ActionToTextInputs(toolbarType=", ")")
}
