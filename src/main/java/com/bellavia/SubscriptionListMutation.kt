/*
 * Describes one subscription-list change (an action, a list id and a timestamp) as a value object
 * that can be converted to JSON for the Urban Airship SDK.
 */
package com.bellavia

import com.urbanairship.json.JsonValue

import java.util.Objects

public data class SubscriptionListMutation(public val action: String?, public val listId: String?, public val timestamp: String?) : JsonConvertible {
   public override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      }
      // Requires the exact same class, so subclasses never compare equal to this type.
      if (other != null && SubscriptionListMutation::class.java == other.javaClass) {
         val mutation = other as SubscriptionListMutation
         if (this.action == mutation.action && this.listId == mutation.listId && Objects.equals(this.timestamp, mutation.timestamp)) {
            return true
         }
      }
      return false
   }

   public override fun hashCode(): Int {
      // `Objects.hash` accepts nulls, so any of the three fields may be absent.
      return Objects.hash(this.action, this.listId, this.timestamp)
   }

   public override fun toString(): String {
      val builder: StringBuilder = StringBuilder("SubscriptionListMutation{action='")
      builder.append(this.action)
      builder.append("', listId='")
      builder.append(this.listId)
      builder.append("', timestamp='")
      builder.append(this.timestamp)
      builder.append("'}")
      return builder.toString()
   }

   public override fun toJsonValue(): JsonValue {
      // Keys use snake case, so `listId` is serialized as `list_id`.
      val map = mapOf(
         Pair("action", this.action),
         Pair("list_id", this.listId),
         Pair("timestamp", this.timestamp)
      )
      return JsonValue.wrap(map)
   }
}
