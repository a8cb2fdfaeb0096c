/*
 * Rebuilds the meal builder screen arguments from a navigation Bundle. fromBundle requires
 * selectedCategory and defaults toolbarType to ToolbarType.NONE when its key is missing. It leaves
 * preSelections, editMealId, mealForName and pcmealInfo null when they are absent. Each
 * custom-typed value is read only after checking that its class is Parcelable or Serializable;
 * otherwise UnsupportedOperationException is thrown.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.mealbuilder.PCMealInfo
import com.bellavia.ordering.ui.fragment.mealbuilder.model.PreSelectedContent
import java.io.Serializable

data class MealBuilderFragmentArgs(
    val selectedCategory: TopLevelMenuItem,
    val preSelections: Array<PreSelectedContent>?,
    val editMealId: String?,
    val mealForName: String?,
    val toolbarType: ToolbarType,
    val pcmealInfo: PCMealInfo?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MealBuilderFragmentArgs {
            // The class loader is set before any lookup so the bundle can unmarshal the app's own
            // Parcelable and Serializable classes. A missing selectedCategory key throws
            // IllegalArgumentException.
            val required: Boolean = bundle.apply { classLoader = MealBuilderFragmentArgs::class.java.classLoader }.containsKey("selectedCategory")
            if (!required) {
                throw IllegalArgumentException("Required argument \"selectedCategory\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(TopLevelMenuItem::class.java) && !Serializable::class.java.isAssignableFrom(TopLevelMenuItem::class.java)) {
                throw UnsupportedOperationException(TopLevelMenuItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // If the key is present but holds null, requireNotNull throws
                // IllegalArgumentException. If the value has another type, the cast throws
                // ClassCastException.
                val selectedCategory = bundle.get("selectedCategory") as TopLevelMenuItem?
                requireNotNull(selectedCategory) { "Argument \"selectedCategory\" is marked as non-null but was passed a null value." }

                val preSelections = if (bundle.containsKey("preSelections")) {
                    // Each Parcelable element is cast to PreSelectedContent, so a single element
                    // of another type throws ClassCastException. A present key that holds null
                    // gives null.
                    bundle.getParcelableArray("preSelections")?.map { it as PreSelectedContent }?.toTypedArray()
                } else {
                    null
                }

                // For editMealId and mealForName, a missing key and a key that holds null both
                // give null.
                val editMealId = if (bundle.containsKey("editMealId")) {
                    bundle.getString("editMealId")
                } else {
                    null
                }

                val mealForName = if (bundle.containsKey("mealForName")) {
                    bundle.getString("mealForName")
                } else {
                    null
                }

                // A missing key falls back to NONE, but a key present with a null value throws, so
                // this field is never null.
                val toolbarType = if (!bundle.containsKey("toolbarType")) {
                    ToolbarType.NONE as ToolbarType
                } else {
                    if (!Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) && !Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                        throw UnsupportedOperationException(ToolbarType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    (bundle.get("toolbarType") as ToolbarType?)
                        ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")

                }

                // pcmealInfo is nullable, so here a present key that holds null is accepted and
                // gives null.
                val pcmealInfo = if (bundle.containsKey("pcmealInfo")) {
                    if (!Parcelable::class.java.isAssignableFrom(PCMealInfo::class.java) && !Serializable::class.java.isAssignableFrom(
                            PCMealInfo::class.java))
                    {
                        throw UnsupportedOperationException(PCMealInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    bundle.get("pcmealInfo") as PCMealInfo?
                } else {
                    null
                }

                return MealBuilderFragmentArgs(
                    selectedCategory = selectedCategory,
                    preSelections = preSelections,
                    editMealId = editMealId,
                    mealForName = mealForName,
                    toolbarType = toolbarType,
                    pcmealInfo = pcmealInfo
                )
            }
        }
    }
}
