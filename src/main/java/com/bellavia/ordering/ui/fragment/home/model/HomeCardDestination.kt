/*
 * Models the places a home card can lead to, as a closed set of subtypes that each carry the
 * card's position plus the id or data that the target needs. The parent is java.io.Serializable,
 * so any subtype can travel inside a Bundle or Intent. Each subtype is also annotated for kotlinx
 * serialization. AddItem, AddPCEItem and ActivateExtra are data classes, while Announcement and
 * RewardsWallet write equals, hashCode and toString by hand over the same fields.
 */
package com.bellavia.ordering.ui.fragment.home.model

import java.io.Serializable

sealed class HomeCardDestination : Serializable {
    @kotlinx.serialization.Serializable
    data class ActivateExtra(val homeCardPosition: Int, val itemId: String) : HomeCardDestination()

    @kotlinx.serialization.Serializable
    data class AddItem(
        val homeCardPosition: Int,
        val cmgItemId: String,
        val imageUrl: String?
    ) : HomeCardDestination() {
        override fun toString(): String =
            "AddItem(homeCardPosition=$homeCardPosition, cmgItemId=$cmgItemId, imageUrl=$imageUrl)"
    }

    @kotlinx.serialization.Serializable
    data class AddPCEItem(
        val homeCardPosition: Int,
        val itemId: String,
        val subtitle: String?
    ) : HomeCardDestination()

    @kotlinx.serialization.Serializable
    class Announcement(
        val homeCardPosition: Int,
        val id: String?,
    ) : HomeCardDestination() {
        /**
         * Equal only to another Announcement with the same position and id; a null id equals only a
         * null id.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || ((other as? Announcement)?.let {
                if (homeCardPosition == it.homeCardPosition && id == it.id) {
                    true
                } else {
                    false
                }
            } ?: false)
        }

        override fun hashCode(): Int {
            // Uses the same 31-based mix as a data class. For example, position 2 with a null id
            // gives 2 * 31 + 0 = 62, and a non-null id adds its own hash instead of 0.
            return homeCardPosition.hashCode() * 31 + (id?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Announcement(homeCardPosition=$homeCardPosition, id=$id)"
        }
    }

    @kotlinx.serialization.Serializable
    class RewardsWallet(
      val homeCardPosition: Int,
      val rewardsWalletId: String,
    ) : HomeCardDestination() {
      /**
       * Two wallets are equal only when both the position and the wallet id match.
       */
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardsWallet) return false

        if (homeCardPosition != other.homeCardPosition) return false
        if (rewardsWalletId != other.rewardsWalletId) return false

        return true
      }

      override fun hashCode(): Int {
        // Position 2 with an id hashing to h gives 31 * 2 + h = 62 + h, so equal wallets always
        // hash alike.
        var result = homeCardPosition.hashCode()
        result = 31 * result + rewardsWalletId.hashCode()
        return result
      }

      override fun toString(): String {
        return "RewardsWallet(homeCardPosition=$homeCardPosition, rewardsWalletId=$rewardsWalletId)"
      }

      companion object
    }
}
