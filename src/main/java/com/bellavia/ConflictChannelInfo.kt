/*
 * Pairs a channel id with a channel type and gives the pair value equality, so equal id and type
 * mean equal objects and hashes.
 */
package com.bellavia

import com.bellavia.ChannelType as ConflictChannelType

import java.util.Objects

class ConflictChannelInfo(val channelId: String, val channelType: ConflictChannelType) {
   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (ConflictChannelInfo::class.java != other?.javaClass) {
         return false
      } else {
         other as ConflictChannelInfo
         if (this.channelId != other.channelId) {
            return false
         } else {
            return this.channelType == other.channelType
         }
      }
   }

   override fun hashCode(): Int {
      return Objects.hash(this.channelId, this.channelType)
   }
}
