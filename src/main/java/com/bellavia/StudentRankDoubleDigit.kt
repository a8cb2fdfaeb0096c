/*
 * Value holder for two strings, rankNumber and percentileRank, whose equality, hash and text all
 * come from both fields.
 */
package com.bellavia

class StudentRankDoubleDigit : Spacing {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StudentRankDoubleDigit) {
            return false
        }
        val ce = other
        if (this.rankNumber != ce.rankNumber) {
            return false
        }
        if (this.percentileRank != ce.percentileRank) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Multiplies the rankNumber hash by 31 and adds the percentileRank hash: for "a" and "b"
        // that gives 97 * 31 + 98 = 3105.
        val i = this.rankNumber.hashCode() * 31
        return this.percentileRank.hashCode() + i
    }

    override fun toString(): String {
        return concat5("StudentRankDoubleDigit(rankNumber=", this.rankNumber, ", percentileRank=", this.percentileRank, ")")
    }

    val rankNumber: String
    val percentileRank: String

    constructor(rankNumber: String, percentileRank: String) {
        this.rankNumber = rankNumber
        this.percentileRank = percentileRank
    }
}
