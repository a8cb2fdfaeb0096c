package com.bellavia

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bellavia.ordering.enums.ToolbarType

/**
 * Navigation arguments of the reward-details screen, as ActionToMyRewardDetails puts them: the
 * reward's id and the toolbar it shows (UP when opened from the bag, else TRANSPARENT_CLOSE).
 */
data class MyRewardDetailsFragmentArgs(
    val rewardId: Long,
    val toolbarType: ToolbarType,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyRewardDetailsFragmentArgs {
            bundle.setClassLoader(MyRewardDetailsFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("rewardId")) {
                throw IllegalArgumentException("Required argument \"rewardId\" is missing and does not have an android:defaultValue")
            }
            if (!bundle.containsKey("toolbarType")) {
                throw IllegalArgumentException("Required argument \"toolbarType\" is missing and does not have an android:defaultValue")
            }
            val toolbarType = bundle.get("toolbarType") as ToolbarType?
                ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
            return MyRewardDetailsFragmentArgs(bundle.getLong("rewardId"), toolbarType)
        }
    }
}
