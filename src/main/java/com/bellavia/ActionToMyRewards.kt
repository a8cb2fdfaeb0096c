/*
 * Navigation directions for the my-rewards action: actionId picks the destination, and each read
 * of arguments builds a new Bundle holding toolbarType.
 */
package com.bellavia

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

data class ActionToMyRewards(
    val toolbarType: ToolbarType
) : NavDirections {
    override val actionId = R.id.action_to_my_rewards

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The check looks at the declared class, not the value; if ToolbarType is neither
            // Parcelable nor Serializable, the bundle comes back empty.
            if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                bundle.putParcelable("toolbarType", toolbarType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                bundle.putSerializable("toolbarType", toolbarType as Serializable)
            }

            return bundle
        }
}
