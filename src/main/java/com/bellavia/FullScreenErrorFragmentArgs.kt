/*
 * Rebuilds the arguments of a full-screen error screen from a navigation Bundle: fromBundle reads
 * errorState, which must be present and non-null, and toolbarType, which falls back to
 * ToolbarType.NONE when absent, then wraps both in a value class whose equality, hash and text
 * come from those two fields only.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

class FullScreenErrorFragmentArgs(
    public val errorState: ErrorType,
    public val toolbarType: ToolbarType
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as FullScreenErrorFragmentArgs

        if (errorState != other.errorState) return false
        if (toolbarType != other.toolbarType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errorState.hashCode()
        // Standard 31-multiplier combination over the same two fields that equals compares, so
        // equal instances always hash alike.
        result = 31 * result + toolbarType.hashCode()
        return result
    }

    override fun toString(): String {
        return "FullScreenErrorFragmentArgs(errorState=$errorState, toolbarType=$toolbarType)"
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): FullScreenErrorFragmentArgs {
            // The class loader is set before any read so that Parcelable values in the bundle are
            // resolved with this class's loader.
            bundle.setClassLoader(FullScreenErrorFragmentArgs::class.java.classLoader)
            val __errorState : ErrorType?
            if (bundle.containsKey("errorState")) {
                // This type check decides whether a raw bundle get may be cast to ErrorType; a
                // type that is neither Parcelable nor Serializable throws instead of being read.
                if (Parcelable::class.java.isAssignableFrom(ErrorType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ErrorType::class.java)) {
                    __errorState = bundle.get("errorState") as ErrorType?
                } else {
                    throw UnsupportedOperationException(ErrorType::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (__errorState == null) {
                    throw IllegalArgumentException("Argument \"errorState\" is marked as non-null but was passed a null value.")
                }

            } else {
                throw IllegalArgumentException("Required argument \"errorState\" is missing and does not have an android:defaultValue")
            }
             val __toolbarType : ToolbarType?
            if (bundle.containsKey("toolbarType")) {
                if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    __toolbarType = bundle.get("toolbarType") as ToolbarType?
                } else {
                    throw UnsupportedOperationException(ToolbarType::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__toolbarType == null) {
                    throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Unlike errorState, a missing toolbarType is not an error: no key gives NONE,
                // while a key that is present but holds null still throws.
                __toolbarType = ToolbarType.NONE
            }
            return FullScreenErrorFragmentArgs(__errorState, __toolbarType)
        }
    }
}
