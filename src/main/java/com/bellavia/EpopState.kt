/*
 * Achievement state holding a list of epop messages, and compared by that list alone.
 */
package com.bellavia

class EpopState(@JvmField val epopMessages: List<*>) : AchievementState {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is EpopState) {
                if (epopMessages == other.epopMessages) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The fixed false flag adds Boolean.hashCode(false) * 31 = 1237 * 31 = 38347 to the list
        // hash, so equal lists still give equal hashes.
        val progressHash = false.hashCode() * 31
        return epopMessages.hashCode() + progressHash
    }

    override fun toString(): String = "EpopState(progress=false, epopMessages=$epopMessages)"
}
