/*
 * Holds the three navigation arguments of the extras terms-and-conditions screen and rebuilds them
 * from a Bundle. fromBundle requires both strings and uses TRANSPARENT_CLOSE for the toolbar type
 * when its key is absent. It throws rather than build an object with null fields. equals, hashCode
 * and toString all cover the same three properties.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

public class ExtrasTermsAndConditionsFragmentArgs(public val toolbarType: ToolbarType, public val extraTitle: String, public val extraTermsAndConditions: String) : NavArgs {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ExtrasTermsAndConditionsFragmentArgs) return false
		if (extraTitle != other.extraTitle) return false
		if (extraTermsAndConditions != other.extraTermsAndConditions) return false
		return toolbarType == other.toolbarType
	}

	override fun hashCode(): Int {
		var result = extraTitle.hashCode()
		result = 31 * result + extraTermsAndConditions.hashCode()
		result = 31 * result + toolbarType.hashCode()
		return result
	}

	override fun toString(): String =
		"ExtrasTermsAndConditionsFragmentArgs(extraTitle=" + extraTitle + ", extraTermsAndConditions=" + extraTermsAndConditions + ", toolbarType=" + toolbarType + ")"

	public companion object {
		@JvmStatic
		public fun fromBundle(bundle: Bundle): ExtrasTermsAndConditionsFragmentArgs {
			// Set before any get, so values stored as Parcelable or Serializable are read with
			// this class's loader.
			bundle.setClassLoader(ExtrasTermsAndConditionsFragmentArgs::class.java.getClassLoader())
			// A required string can fail in two ways, an absent key or a key mapped to null. Each
			// throws IllegalArgumentException with its own message.
			val __extraTitle : String?
			if (bundle.containsKey("extra_title")) {
				__extraTitle = bundle.getString("extra_title")
				if (__extraTitle == null) {
					throw IllegalArgumentException("Argument \"extra_title\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"extra_title\" is missing and does not have an android:defaultValue")
			}
			val __extraTermsAndConditions : String?
			if (bundle.containsKey("extra_terms_and_conditions")) {
				__extraTermsAndConditions = bundle.getString("extra_terms_and_conditions")
				if (__extraTermsAndConditions == null) {
					throw IllegalArgumentException("Argument \"extra_terms_and_conditions\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"extra_terms_and_conditions\" is missing and does not have an android:defaultValue")
			}
			val __toolbarType : ToolbarType?
			if (bundle.containsKey("toolbarType")) {
				// The check looks only at the declared ToolbarType class, not at the stored value.
				// A stored object of another type still makes the cast throw ClassCastException.
				if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) || Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
					__toolbarType = bundle.get("toolbarType") as ToolbarType?
				} else {
					throw UnsupportedOperationException(ToolbarType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
				if (__toolbarType == null) {
					throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
				}
			} else {
				// Unlike the strings, the toolbar type is optional. A missing key gives
				// TRANSPARENT_CLOSE, while a present key that holds null still throws.
				__toolbarType = ToolbarType.TRANSPARENT_CLOSE
			}
			return ExtrasTermsAndConditionsFragmentArgs(__toolbarType ?: ToolbarType.TRANSPARENT_CLOSE, __extraTitle, __extraTermsAndConditions)
		}
	}
}
