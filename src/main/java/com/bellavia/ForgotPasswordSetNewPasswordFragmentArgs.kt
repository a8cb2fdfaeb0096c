/*
 * Navigation arguments for the set-new-password screen. fromBundle reads a token and a toolbar
 * type from a Bundle, fills defaults for absent keys, and rejects keys that are present but hold
 * null.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

data class ForgotPasswordSetNewPasswordFragmentArgs(
  val toolbarType: ToolbarType,
  val token: String
) : NavArgs {
  /**
   * Mixes token before toolbarType. equals stays the generated one over both fields, so the two
   * agree.
   */
  override fun hashCode(): Int {
    var result = token.hashCode()
    result = result * 31 + toolbarType.hashCode()
    return result
  }

  override fun toString(): String {
    return "ForgotPasswordSetNewPasswordFragmentArgs(token=$token, toolbarType=$toolbarType)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ForgotPasswordSetNewPasswordFragmentArgs {
      // Sets the class loader so the bundle can rebuild the app's own Parcelable or Serializable
      // types when they are read.
      bundle.setClassLoader(ForgotPasswordSetNewPasswordFragmentArgs::class.java.classLoader)
      val token: String
      if (bundle.containsKey("token")) {
        token = bundle.getString("token") ?: 
            throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.")
      } else {
        // An absent token key yields an empty string, while a present key holding null throws
        // above.
        token = ""
      }
      val toolbarType: ToolbarType
      if (bundle.containsKey("toolbarType")) {
        // ToolbarType must be Parcelable or Serializable to be read from the bundle. Otherwise the
        // read is refused with UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) ||
            Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
          toolbarType = bundle.get("toolbarType") as ToolbarType? ?:
              throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(ToolbarType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        toolbarType = ToolbarType.CLOSE
      }
      return ForgotPasswordSetNewPasswordFragmentArgs(toolbarType, token)
    }
  }
}
