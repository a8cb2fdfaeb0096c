/*
 * Holds two navigation arguments, an optional nested Bundle and a ToolbarType, as a NavArgs value.
 * fromBundle rebuilds an instance from an argument Bundle and uses defaults for absent keys.
 * equals, hashCode and toString cover exactly those two fields.
 */
package com.bellavia

import androidx.navigation.NavArgs
import com.bellavia.ViewUtils2

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import kotlin.jvm.JvmStatic

class CompleteAccountFragmentArgs : NavArgs {

    constructor(resultBundle: Bundle?, toolbarType: ToolbarType) {
        this.resultBundle = resultBundle
        this.toolbarType = toolbarType
    }

    val resultBundle: Bundle?

    val toolbarType: ToolbarType

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CompleteAccountFragmentArgs) {
            return false
        }
        if (resultBundle != other.resultBundle) {
            return false
        }
        return toolbarType == other.toolbarType
    }

    override fun hashCode(): Int {
        // A null bundle contributes 0, so with no resultBundle the hash is just
        // toolbarType.hashCode(). Otherwise it is 31 times the bundle's hash plus the toolbar's
        // hash.
        val result = (resultBundle?.hashCode() ?: 0) * 31
        return toolbarType.hashCode() + result
    }

    override fun toString(): String {
        return "CompleteAccountFragmentArgs(resultBundle=$resultBundle, toolbarType=$toolbarType)"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CompleteAccountFragmentArgs {
            val resultBundle: Bundle?
            if (ViewUtils2.hasKeyInBundle(bundle, "bundle", CompleteAccountFragmentArgs::class.java, "resultBundle")) {
                // The test is on class literals, not on the stored value. Bundle implements
                // Parcelable, so it passes and does not throw here.
                if (!Parcelable::class.java.isAssignableFrom(Bundle::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Bundle::class.java)
                ) {
                    throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored null gives a null resultBundle. A value of any other type fails the
                // cast with ClassCastException.
                resultBundle = bundle.get("resultBundle") as Bundle?
            } else {
                resultBundle = null
            }
            val toolbarType: ToolbarType
            if (bundle.containsKey("toolbarType")) {
                if (!Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ToolbarType::class.java)
                ) {
                    throw UnsupportedOperationException(ToolbarType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected. A missing key instead falls
                // back to ToolbarType.NONE below.
                toolbarType = bundle.get("toolbarType") as ToolbarType?
                    ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
            } else {
                toolbarType = ToolbarType.NONE
            }
            return CompleteAccountFragmentArgs(resultBundle, toolbarType)
        }
    }
}
