/*
 * Navigation action to the achievement celebration destination. actionId gives a fixed action
 * resource id. arguments builds a new Bundle on every read, holding the achievements array and the
 * toolbar type under their property names.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable

import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType

import java.io.Serializable
import androidx.navigation.NavDirections
import java.util.Arrays

public class ToAchievementCelebrationArgs(public val achievements: Array<Achievement>,
        public val toolbarType: ToolbarType) : NavDirections {
    public override val actionId: Int get() = R.id.action_to_achievement_celebration

    public override val arguments: Bundle get() {
        val result = Bundle()
        result.putParcelableArray("achievements", this.achievements)
        // ToolbarType is stored as Parcelable when its class implements Parcelable, and as
        // Serializable otherwise. If it is neither, the toolbarType key is left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putParcelable("toolbarType", this.toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putSerializable("toolbarType", this.toolbarType as Serializable)
        }
        return result
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != this.javaClass) return false
        other as ToAchievementCelebrationArgs
        // Kotlin's != on arrays compares references, so only the same array instance matches.
        if (this.achievements != other.achievements) return false
        if (this.toolbarType != other.toolbarType) return false
        return true
    }

    public override fun hashCode(): Int {
        // Uses the content hash of the array, then multiplies it by 31 and adds the toolbar type's
        // hash. For example, array hash 5 and toolbar hash 2 give 157.
        var result = Arrays.hashCode(this.achievements)
        result = 31 * result + this.toolbarType.hashCode()
        return result
    }

    public override fun toString(): String {
        // Arrays.toString lists each achievement instead of the array's identity string.
        return "ActionToAchievementCelebration(achievements=${Arrays.toString(this.achievements)}, toolbarType=${this.toolbarType})"}
}
