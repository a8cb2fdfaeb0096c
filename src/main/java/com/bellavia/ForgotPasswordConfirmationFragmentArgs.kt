/*
 * Holds the navigation arguments for the forgot-password confirmation screen and rebuilds them
 * from a Bundle. Missing keys fall back to an empty email and ToolbarType.CLOSE, while a key that
 * is present with a null value throws IllegalArgumentException.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import kotlin.jvm.JvmStatic

class ForgotPasswordConfirmationFragmentArgs(
    val toolbarType: ToolbarType,
    val email: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgotPasswordConfirmationFragmentArgs {
            val toolbarType: ToolbarType
            val email: String
            // When ViewUtils2.hasKeyInBundle reports the email key, its value must be non-null;
            // otherwise email defaults to the empty string.
            if (ViewUtils2.hasKeyInBundle(bundle, "bundle", ForgotPasswordConfirmationFragmentArgs::class.java, "email")) {
                email = requireNotNull(bundle.getString("email")) { "Argument \"email\" is marked as non-null but was passed a null value." }
            } else {
                email = ""
            }
            if (bundle.containsKey("toolbarType")) {
                if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) || Serializable::class.java.isAssignableFrom(
                        ToolbarType::class.java
                    )
                ) {
                    // Reads the value untyped and then casts it, so a value of another type throws
                    // ClassCastException and a null one throws IllegalArgumentException.
                    toolbarType = bundle.get("toolbarType") as ToolbarType?
                        ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        ToolbarType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                toolbarType = ToolbarType.CLOSE
            }
            return ForgotPasswordConfirmationFragmentArgs(toolbarType, email)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForgotPasswordConfirmationFragmentArgs) return false
        val l = other
        if (this.email != l.email) return false
        return this.toolbarType == l.toolbarType
    }

    /**
     * Adds the email hash times 31 to the toolbar hash, so args that are equal by email and
     * toolbar type, as checked in equals, hash alike.
     */
    override fun hashCode(): Int = this.toolbarType.hashCode() + this.email.hashCode() * 31

    override fun toString(): String = "ForgotPasswordConfirmationFragmentArgs(email=" + this.email + ", toolbarType=" + this.toolbarType + ")"
}
