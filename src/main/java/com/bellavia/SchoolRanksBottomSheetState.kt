/*
 * Holds an optional school id and a rank list with value equality. equals, hashCode and toString
 * all consider ranks before schoolId, and a null schoolId hashes as 0.
 */
package com.bellavia

class SchoolRanksBottomSheetState(
    val schoolId: Int?,
    val ranks: List<*>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SchoolRanksBottomSheetState) return false

        if (ranks != other.ranks) return false
        if (schoolId != other.schoolId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ranks.hashCode()
        result = 31 * result + (schoolId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SchoolRanksBottomSheetState(ranks=$ranks, schoolId=$schoolId)"
    }
}
