package com.bellavia

import com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination
import kotlinx.serialization.Serializable

@Serializable
class RewardsWalletDestination(
  val homeCardPosition: Int,
  val rewardsWalletId: String,
) : HomeCardDestination() {
  /**
   * Equality covers both the card position and the wallet id, so the same wallet at another
   * position is a different destination.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RewardsWalletDestination) return false

    if (homeCardPosition != other.homeCardPosition) return false
    if (rewardsWalletId != other.rewardsWalletId) return false

    return true
  }

  override fun hashCode(): Int {
    var result = homeCardPosition.hashCode()
    result = 31 * result + rewardsWalletId.hashCode()
    return result
  }

  override fun toString(): String {
    // The printed name is RewardsWallet, not the class name; anything matching this text must use
    // that label.
    return "RewardsWallet(homeCardPosition=$homeCardPosition, rewardsWalletId=$rewardsWalletId)"
  }

  companion object
}
