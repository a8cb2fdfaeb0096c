/*
 * Holds the four navigation arguments for the find-restaurant screen and converts them to and from
 * a Bundle. toBundle writes each property under its own name as the key, and fromBundle reads the
 * same keys back. When a key is missing, fromBundle uses the same default as the constructor. When
 * an object-valued key is present but holds null, it throws instead.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

/**
 * The defaults here are the values fromBundle falls back to for absent keys, so a bundle with no
 * keys at all yields FindRestaurantFragmentArgs().
 */
data class FindRestaurantFragmentArgs(
    val toolbarType: ToolbarType = ToolbarType.NONE,
    val fulfilmentMode: FulfilmentType = FulfilmentType.NOT_SELECTED,
    val fromAction: String = "",
    val fromDeepLink: Boolean = false
) :
    NavArgs {

    /** The arguments as a bundle, under the keys fromBundle reads; enums go in as Serializable. */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putSerializable("toolbarType", toolbarType)
        result.putSerializable("fulfilmentMode", fulfilmentMode)
        result.putString("fromAction", fromAction)
        result.putBoolean("fromDeepLink", fromDeepLink)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FindRestaurantFragmentArgs {
            var toolbarType: ToolbarType
            var string: String
            // The class loader is set before any read so the enum classes can be resolved when a
            // parcelled bundle is unpacked.
            bundle.setClassLoader(FindRestaurantFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("toolbarType")) {
                // This checks the class, not the stored value, so it either always passes or
                // always throws; Kotlin enums extend java.lang.Enum, which is Serializable, so
                // ToolbarType passes.
                if (!Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) && !Serializable::class.java.isAssignableFrom(
                        ToolbarType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(ToolbarType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored value of another type fails this cast with ClassCastException. An
                // explicit null under the key is rejected below rather than replaced by the
                // default.
                var toolbarType2 = bundle.get("toolbarType") as ToolbarType?
                if (toolbarType2 == null) {
                    throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                } else {
                    toolbarType = toolbarType2
                }
            } else {
                // A missing key and an explicit null are treated differently: only a missing key
                // gets NONE.
                toolbarType = ToolbarType.NONE
            }
            var fulfilmentType: FulfilmentType
            if (bundle.containsKey("fulfilmentMode")) {
                if (!Parcelable::class.java.isAssignableFrom(FulfilmentType::class.java) && !Serializable::class.java.isAssignableFrom(
                        FulfilmentType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(FulfilmentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Same rules as toolbarType: a wrong type fails the cast, and null throws.
                var fulfilmentType2 = bundle.get("fulfilmentMode") as FulfilmentType?
                if (fulfilmentType2 == null) {
                    throw IllegalArgumentException("Argument \"fulfilmentMode\" is marked as non-null but was passed a null value.")
                } else {
                    fulfilmentType = fulfilmentType2
                }
            } else {
                fulfilmentType = FulfilmentType.NOT_SELECTED
            }
            if (bundle.containsKey("fromAction")) {
                // getString also returns null when the key holds a non-String value, so a wrongly
                // typed value throws the same IllegalArgumentException as an explicit null.
                var string2 = bundle.getString("fromAction")
                if (string2 == null) {
                    throw IllegalArgumentException("Argument \"fromAction\" is marked as non-null but was passed a null value.")
                } else {
                    string = string2
                }
            } else {
                string = ""
            }
            // getBoolean returns false for a missing or non-boolean value, so the containsKey
            // check only makes the false default explicit.
            return FindRestaurantFragmentArgs(toolbarType, fulfilmentType, string, if (bundle.containsKey("fromDeepLink")) bundle.getBoolean("fromDeepLink") else false)
        }
    }
}
