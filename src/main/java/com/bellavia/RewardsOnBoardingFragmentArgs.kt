/*
 * Arguments handed to a navigation destination: fromBundle reads them from a Bundle, while equals,
 * hashCode and toString compare and print all three fields. userType is required; fromAccount and
 * toolbarType fall back to defaults when their keys are absent.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.enums.UserType
import java.io.Serializable

class RewardsOnBoardingFragmentArgs(
    val userType: UserType,
    val fromAccount: Boolean,
    val toolbarType: ToolbarType
) : NavArgs {

    /**
     * Combines the hashes as 961 * userType + 31 * fromAccount + toolbarType; a Boolean hashes to
     * 1231 for true and 1237 for false.
     */
    override fun hashCode(): Int {
        return 31 * (31 * this.userType.hashCode() + this.fromAccount.hashCode()) + this.toolbarType.hashCode()
    }

    /**
     * Requires the exact same class, so an instance of a subclass is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other != null && this::class == other::class) {
            other as RewardsOnBoardingFragmentArgs
            if (this.userType != other.userType) {
                return false
            } else if (this.fromAccount != other.fromAccount) {
                return false
            } else {
                return this.toolbarType == other.toolbarType
            }
        } else {
            return false
        }
    }

    override fun toString(): String {
        return "RewardsOnBoardingFragmentArgs(userType=" + this.userType + ", fromAccount=" + this.fromAccount + ", toolbarType=" + this.toolbarType + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardsOnBoardingFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal app-defined Parcelable types.
            bundle.setClassLoader(RewardsOnBoardingFragmentArgs::class.java.getClassLoader())
            if (!bundle.containsKey("userType")) {
                throw IllegalArgumentException("Required argument \"userType\" is missing and does not have an android:defaultValue")
            } else {
                // Enum types pass the type check because every enum implements Serializable.
                val userType: UserType?
                if (!Parcelable::class.java.isAssignableFrom(UserType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(UserType::class.java)
                ) {
                    throw UnsupportedOperationException("${UserType::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // A key that is present but holds null is rejected, just as a missing key is
                    // above.
                    userType = bundle.get("userType") as UserType? ?: throw IllegalArgumentException("Argument \"userType\" is marked as non-null but was passed a null value.")
                }

                // A missing fromAccount defaults to true.
                val fromAccount: Boolean = if (bundle.containsKey("fromAccount")) {
                    bundle.getBoolean("fromAccount")
                } else {
                    true
                }

                // A missing toolbarType defaults to TRANSPARENT_CLOSE, but a key that is present
                // with null still throws.
                val toolbarType: ToolbarType = if (bundle.containsKey("toolbarType")) {
                    if (!Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) &&
                        !Serializable::class.java.isAssignableFrom(ToolbarType::class.java)
                    ) {
                        throw UnsupportedOperationException("${ToolbarType::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
                    } else {
                        bundle.get("toolbarType") as
                            ToolbarType? ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    ToolbarType.TRANSPARENT_CLOSE
                }

                return RewardsOnBoardingFragmentArgs(userType, fromAccount, toolbarType)
            }
        }
    }
}
