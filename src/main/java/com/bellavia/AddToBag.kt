/*
 * A marker that carries one RewardItemList. Equality, the hash code and toString all come from
 * that list alone, so two instances holding equal lists count as equal.
 */
package com.bellavia

class AddToBag(@JvmField val walletView: RewardItemList) : AbstractMarker4() {

    override fun toString(): String {
        return "AddToBag(walletView=" + walletView + ")"
    }

    override fun hashCode(): Int {
        return walletView.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AddToBag) {
            return false
        }
        if (walletView != other.walletView) {
            return false
        }
        return true
    }
}
