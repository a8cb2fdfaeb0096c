/*
 * Navigation arguments for a menu screen: a required selectedCategory plus a pcmType and a
 * toolbarType that fall back to defaults. fromBundle reads and checks the three values from a
 * Bundle and throws on a missing required key, a null value or a type a Bundle cannot carry.
 * equals, hashCode and toString cover all three fields.
 */
package com.bellavia

import android.os.Bundle
import androidx.navigation.NavArgs
import android.os.Parcelable
import com.bellavia.domain.enums.PcmType
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import kotlin.jvm.internal.Intrinsics

/**
 * Holds the three values after fromBundle or a direct call; all three are non-null.
 */
public class PcmMenuFragmentArgs(selectedCategory: TopLevelMenuItem, pcmType: PcmType, toolbarType: ToolbarType) : NavArgs {
    public final val selectedCategory: TopLevelMenuItem
    public final val pcmType: PcmType
    public final val toolbarType: ToolbarType

    init {
        this.selectedCategory = selectedCategory
        this.pcmType = pcmType
        this.toolbarType = toolbarType
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PcmMenuFragmentArgs {
            // selectedCategory has no default, so a missing key fails here before anything is
            // read.
            if (!ViewUtils2.hasKeyInBundle(bundle, "bundle", PcmMenuFragmentArgs::class.java, "selectedCategory")) {
                throw IllegalArgumentException("Required argument \"selectedCategory\" is missing and does not have an android:defaultValue")
            }

            // These checks depend only on the classes, so they give the same answer on every call,
            // and they throw before the value is read.
            if (!Parcelable::class.java.isAssignableFrom(TopLevelMenuItem::class.java)
                    && !Serializable::class.java.isAssignableFrom(TopLevelMenuItem::class.java)) {
                throw UnsupportedOperationException("${TopLevelMenuItem::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
            }

            // A stored value of another type fails this cast with ClassCastException; a stored
            // null is rejected just below.
            val selectedCategory = bundle.get("selectedCategory") as TopLevelMenuItem?
            if (selectedCategory == null) {
                throw IllegalArgumentException("Argument \"selectedCategory\" is marked as non-null but was passed a null value.")
            }

            val pcmType: PcmType
            // An absent key takes the default, but a key present with a null value still throws,
            // so the two cases differ.
            if (bundle.containsKey("pcmType")) {
                if (!Parcelable::class.java.isAssignableFrom(PcmType::class.java)
                        && !Serializable::class.java.isAssignableFrom(PcmType::class.java)) {
                    throw UnsupportedOperationException("${PcmType::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
                }

                val value = bundle.get("pcmType") as PcmType?
                if (value == null) {
                    throw IllegalArgumentException("Argument \"pcmType\" is marked as non-null but was passed a null value.")
                }

                pcmType = value
            } else {
                // Default when the bundle has no pcmType entry.
                pcmType = PcmType.LIFESTYLE
            }

            val toolbarType: ToolbarType
            if (bundle.containsKey("toolbarType")) {
                if (!Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)
                        && !Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    throw UnsupportedOperationException("${ToolbarType::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
                }

                val value = bundle.get("toolbarType") as ToolbarType?
                if (value == null) {
                    throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                }

                toolbarType = value
            } else {
                // Default when the bundle has no toolbarType entry.
                toolbarType = ToolbarType.TRANSPARENT_UP
            }

            return PcmMenuFragmentArgs(selectedCategory, pcmType, toolbarType)
        }
    }

    /**
     * selectedCategory is compared with equals, while pcmType and toolbarType are compared by
     * identity.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            if (other !is PcmMenuFragmentArgs) {
                return false
            } else {
                if (!Intrinsics.areEqual(this.selectedCategory, other.selectedCategory)) {
                    return false
                }

                if (this.pcmType !== other.pcmType) {
                    return false
                }

                return this.toolbarType === other.toolbarType
            }
        }
    }

    /**
     * Combines the three hashes in field order, multiplying each earlier sum by 31, over the same
     * fields equals checks.
     */
    public override fun hashCode(): Int {
        val categoryHash: Int = this.selectedCategory.hashCode()
        val typeHash: Int = this.pcmType.hashCode()
        return (categoryHash * 31 + typeHash) * 31 + this.toolbarType.hashCode()
    }

    /**
     * Prints the three fields in declaration order, each through its own toString.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("PCMMenuFragmentArgs(selectedCategory=")
        builder.append(this.selectedCategory)
        builder.append(", pcmType=")
        builder.append(this.pcmType)
        builder.append(", toolbarType=")
        builder.append(this.toolbarType)
        builder.append(")")
        return builder.toString()
    }
}
