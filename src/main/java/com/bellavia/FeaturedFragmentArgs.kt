/*
 * Rebuilds the featured screen's navigation arguments from a Bundle. fromBundle reads each key in
 * turn and requires selectedCategory and selectedCategoryPosition to be present and non-null. It
 * falls back to TRANSPARENT_UP when toolbarType is absent. Each failed check throws rather than
 * returning partial arguments.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

public data class FeaturedFragmentArgs(
  public val selectedCategory: TopLevelMenuItem,
  public val selectedCategoryPosition: String,
  public val toolbarType: ToolbarType = ToolbarType.TRANSPARENT_UP,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FeaturedFragmentArgs {
      // The class loader is set before any read so that custom parcelled types in the bundle can
      // be unmarshalled.
      bundle.classLoader = FeaturedFragmentArgs::class.java.classLoader
      val __selectedCategory : TopLevelMenuItem?
      if (bundle.containsKey("selectedCategory")) {
        // This type check guards the untyped bundle.get cast; a category type that is neither
        // Parcelable nor Serializable is rejected with UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(TopLevelMenuItem::class.java) ||
            Serializable::class.java.isAssignableFrom(TopLevelMenuItem::class.java)) {
          __selectedCategory = bundle.get("selectedCategory") as TopLevelMenuItem?
        } else {
          throw UnsupportedOperationException(TopLevelMenuItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null counts as an error, not as absence.
        if (__selectedCategory == null) {
          throw IllegalArgumentException("Argument \"selectedCategory\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedCategory\" is missing and does not have an android:defaultValue")
      }
      val __selectedCategoryPosition : String?
      if (bundle.containsKey("selectedCategoryPosition")) {
        __selectedCategoryPosition = bundle.getString("selectedCategoryPosition")
        if (__selectedCategoryPosition == null) {
          throw IllegalArgumentException("Argument \"selectedCategoryPosition\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedCategoryPosition\" is missing and does not have an android:defaultValue")
      }
      val __toolbarType : ToolbarType?
      if (bundle.containsKey("toolbarType")) {
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) ||
            Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
          // The nullable cast lets a stored null through, so the null check below rejects it.
          __toolbarType = bundle.get("toolbarType") as ToolbarType?
        } else {
          throw UnsupportedOperationException(ToolbarType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__toolbarType == null) {
          throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Only toolbarType is optional: a missing key yields the same default as the constructor.
        __toolbarType = ToolbarType.TRANSPARENT_UP
      }
      return FeaturedFragmentArgs(__selectedCategory, __selectedCategoryPosition, __toolbarType)
    }
  }
}
