/*
 * Value holder for a retro credit request, with equality, hashing and a string form that each
 * cover all four fields.
 */
package com.bellavia

class RetroCreditInput(
    val transactionDate: String?,
    val restaurantId: Int,
    val checkNumber: String?,
    val transactionAmount: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RetroCreditInput) return false

        if (restaurantId != other.restaurantId) return false
        if (transactionDate != other.transactionDate) return false
        if (checkNumber != other.checkNumber) return false
        if (transactionAmount != other.transactionAmount) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from restaurantId and folds in each string with multiplier 31; a null string adds
        // 0. For example, restaurantId 5 with all three strings null gives 5·31·31·31 = 148955.
        var result = Integer.hashCode(restaurantId)
        result = 31 * result + (transactionDate?.hashCode() ?: 0)
        result = 31 * result + (checkNumber?.hashCode() ?: 0)
        result = 31 * result + (transactionAmount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return buildString {
            append("RetroCreditInput(")
            // Lists restaurantId first, ahead of transactionDate, which is not constructor order.
            append("restaurantId=").append(restaurantId).append(", ")
            append("transactionDate=").append(transactionDate).append(", ")
            append("checkNumber=").append(checkNumber).append(", ")
            append("transactionAmount=").append(transactionAmount)
            append(")")
        }
    }
}
