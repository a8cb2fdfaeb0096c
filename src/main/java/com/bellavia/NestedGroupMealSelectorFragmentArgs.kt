/*
 * Rebuilds the nested group meal selector's navigation arguments from a Bundle, reading four keys
 * in a fixed order. selectedCategory, selectedRestaurant and isDelivery are required. toolbarType
 * falls back to ToolbarType.NONE when it is absent. The first missing required key, or an object
 * key holding null, stops parsing with IllegalArgumentException, so later keys are never examined.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

data class NestedGroupMealSelectorFragmentArgs(val selectedCategory: TopLevelMenuItem, val selectedRestaurant: Int, val isDelivery: Boolean, val toolbarType: ToolbarType) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NestedGroupMealSelectorFragmentArgs {
            // Without this class loader the bundle could not resolve app classes such as
            // TopLevelMenuItem while unparcelling.
            bundle.setClassLoader(NestedGroupMealSelectorFragmentArgs::class.java.classLoader)
            val __selectedCategory : TopLevelMenuItem?
            if (bundle.containsKey("selectedCategory")) {
                // The category is read with the untyped get and cast. If TopLevelMenuItem
                // implements neither interface, UnsupportedOperationException is thrown before the
                // value is examined.
                if (Parcelable::class.java.isAssignableFrom(TopLevelMenuItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(TopLevelMenuItem::class.java)) {
                    __selectedCategory = bundle.get("selectedCategory") as TopLevelMenuItem?
                } else {
                    throw UnsupportedOperationException(TopLevelMenuItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__selectedCategory == null) {
                    throw IllegalArgumentException("Argument \"selectedCategory\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedCategory\" is missing and does not have an android:defaultValue")
            }
            val __selectedRestaurant : Int
            // containsKey is checked first because getInt returns 0 for a missing key, which would
            // pass as a real restaurant value.
            if (bundle.containsKey("selectedRestaurant")) {
                __selectedRestaurant = bundle.getInt("selectedRestaurant")
            } else {
                throw IllegalArgumentException("Required argument \"selectedRestaurant\" is missing and does not have an android:defaultValue")
            }
            val __isDelivery : Boolean
            if (bundle.containsKey("isDelivery")) {
                // getBoolean would likewise return false for a missing key and silently pick
                // non-delivery.
                __isDelivery = bundle.getBoolean("isDelivery")
            } else {
                throw IllegalArgumentException("Required argument \"isDelivery\" is missing and does not have an android:defaultValue")
            }
            val __toolbarType: ToolbarType?
            if (bundle.containsKey("toolbarType")) {
                if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    __toolbarType = bundle.get("toolbarType") as ToolbarType?
                } else {
                    throw UnsupportedOperationException(ToolbarType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__toolbarType == null) {
                    throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Only an absent key gets the default; a present key holding null throws above
                // instead.
                __toolbarType = ToolbarType.NONE
            }
            return NestedGroupMealSelectorFragmentArgs(__selectedCategory, __selectedRestaurant, __isDelivery, __toolbarType)
        }
    }
}
