/*
 * Packs the arguments for the navigation action that opens the meal builder to edit a bag item. It
 * turns them into a Bundle keyed by argument name and reports a fixed action id. For each
 * object-typed field, the arguments getter checks the class at run time to choose Parcelable or
 * Serializable storage, and it always writes a null pcmealInfo entry. equals, hashCode and
 * toString cover the five constructor fields, and pcmealInfo appears only as a literal null in the
 * string form.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.mealbuilder.PCMealInfo
import com.bellavia.ordering.ui.fragment.mealbuilder.model.PreSelectedContent
import java.io.Serializable
import java.util.Arrays
import androidx.navigation.NavDirections

class ActionToMealBuilderEditBag(
    @JvmField val selectedCategory: TopLevelMenuItem,
    @JvmField val preSelections: Array<PreSelectedContent>?,
    @JvmField val editMealId: String,
    @JvmField val mealForName: String,
    @JvmField val toolbarType: ToolbarType
) : NavDirections {

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle get() {
        val bundle = Bundle()
        // The check looks at the class, not the instance, so the same branch is taken on every
        // call. Parcelable wins when a type implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(TopLevelMenuItem::class.java)) {
            bundle.putParcelable("selectedCategory", selectedCategory as Parcelable)
        } else {
            // If the category type is neither Parcelable nor Serializable, every read of arguments
            // throws, so no Bundle is produced at all.
            if (!Serializable::class.java.isAssignableFrom(TopLevelMenuItem::class.java)) {
                throw UnsupportedOperationException(
                    TopLevelMenuItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("selectedCategory", selectedCategory as Serializable)
        }
        // A null array is stored as a null entry, so the preSelections key is present either way.
        bundle.putParcelableArray("preSelections", preSelections as Array<Parcelable>?)
        bundle.putString("editMealId", editMealId)
        bundle.putString("mealForName", mealForName)
        // A toolbar type that fits neither interface is left out of the Bundle without an error,
        // unlike the category, which throws.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            bundle.putParcelable("toolbarType", toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            bundle.putSerializable("toolbarType", toolbarType as Serializable)
        }
        // This action always passes no meal info.
        if (Parcelable::class.java.isAssignableFrom(PCMealInfo::class.java)) {
            // Returning here stops the Serializable branch from writing the same key again when
            // the class implements both interfaces.
            bundle.putParcelable("pcmealInfo", null)
            return bundle
        }
        if (Serializable::class.java.isAssignableFrom(PCMealInfo::class.java)) {
            bundle.putSerializable("pcmealInfo", null)
        }
        return bundle
    }

    override val actionId: Int get() {
        return R.id.action_to_meal_builder_edit_bag
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionToMealBuilderEditBag) {
            return false
        }
        return selectedCategory == other.selectedCategory && preSelections == other.preSelections &&
            editMealId == other.editMealId && mealForName == other.mealForName && toolbarType == other.toolbarType
    }

    override fun hashCode(): Int {
        val categoryHash = selectedCategory.hashCode() * 31
        // A null array contributes 0. Otherwise the value comes from the array's elements.
        val selectionsHash = if (preSelections == null) 0 else Arrays.hashCode(preSelections)
        val combined = HashUtils.hashWith(
            HashUtils.hashWith((categoryHash + selectionsHash) * 31, 31, editMealId), 31, mealForName
        )
        return (toolbarType.hashCode() + combined) * 31
    }

    override fun toString(): String {
        // Arrays.toString renders a null array as the text null, so no null check is needed before
        // appending.
        val selections = Arrays.toString(preSelections)
        val builder = StringBuilder("ActionToMealBuilderEditBag(selectedCategory=")
        builder.append(selectedCategory)
        builder.append(", preSelections=")
        builder.append(selections)
        builder.append(", editMealId=")
        StringUtils.appendFour(builder, editMealId, ", mealForName=", mealForName, ", toolbarType=")
        return builder.append(toolbarType).append(", pcmealInfo=null)").toString()
    }
}
