/*
 * Holds the two navigation arguments of the feedback screen and rebuilds them from a Bundle.
 * fromBundle requires orderId, defaults toolbarType to TRANSPARENT_CLOSE when its key is absent,
 * and throws IllegalArgumentException when either key is present with a null value.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

public class FeedbackFragmentArgs(
    public val toolbarType: ToolbarType,
    public val orderId: String,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FeedbackFragmentArgs) {
            return false
        }
        if (orderId != other.orderId) {
            return false
        }
        return toolbarType == other.toolbarType
    }

    /**
     * Combines the fields as orderId.hashCode() * 31 + toolbarType.hashCode(), matching equals,
     * which compares exactly these two fields.
     */
    override fun hashCode(): Int {
        val result = orderId.hashCode() * 31
        return toolbarType.hashCode() + result
    }

    override fun toString(): String =
        "FeedbackFragmentArgs(orderId=" + orderId + ", toolbarType=" + toolbarType + ")"

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): FeedbackFragmentArgs {
            // Sets the class loader first so that values stored in the Bundle are unmarshalled
            // with this class's loader before any get.
            bundle.setClassLoader(FeedbackFragmentArgs::class.java.classLoader)
            val __orderId : String?
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getString("orderId")
                if (__orderId == null) {
                    throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            val __toolbarType : ToolbarType?
            if (bundle.containsKey("toolbarType")) {
                // Refuses to read toolbarType unless ToolbarType is Parcelable or Serializable,
                // throwing UnsupportedOperationException; this check runs only when the key
                // exists.
                if (!Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    throw UnsupportedOperationException(ToolbarType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                __toolbarType = bundle.get("toolbarType") as ToolbarType?
                if (__toolbarType == null) {
                    throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing toolbarType key is not an error: the default is used, unlike orderId,
                // whose absence throws.
                __toolbarType = ToolbarType.TRANSPARENT_CLOSE
            }
            return FeedbackFragmentArgs(__toolbarType, __orderId)
        }
    }
}
