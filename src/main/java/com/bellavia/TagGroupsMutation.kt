/*
 * Holds tag additions, removals and replacements as three maps, each of which becomes empty when
 * given null, and turns them into one JSON map. equals, hashCode and toString all use the same
 * three maps, so two mutations with equal maps are equal and hash alike.
 */
package com.bellavia

import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import com.bellavia.JsonConvertible
import java.util.Objects

public class TagGroupsMutation(
  addTags: Map<*, *>? = null,
  removeTags: Map<*, *>? = null,
  setTags: Map<*, *>? = null
) : JsonConvertible {
  public val addTags: Map<*, *> = addTags ?: emptyMap<Any?, Any?>()

  public val removeTags: Map<*, *> = removeTags ?: emptyMap<Any?, Any?>()

  public val setTags: Map<*, *> = setTags ?: emptyMap<Any?, Any?>()

  public override fun toJsonValue(): JsonValue {
    val builder = JsonMap.newBuilder()
    // Empty maps are left out. A mutation with only addTags {a=[x]} yields just the add key, and
    // one with nothing set yields an empty map.
    if (!this.addTags.isEmpty()) {
      builder.put("add", JsonValue.b.H(this.addTags))
    }
    if (!this.removeTags.isEmpty()) {
      builder.put("remove", JsonValue.b.H(this.removeTags))
    }
    if (!this.setTags.isEmpty()) {
      builder.put("set", JsonValue.b.H(this.setTags))
    }
    return JsonValue.b.H(builder.build())
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    // An exact class match is required, so an instance of a subclass never equals a
    // TagGroupsMutation.
    if (other != null && TagGroupsMutation::class.java == other.javaClass) {
      val mutation = other as TagGroupsMutation
      if (this.addTags != mutation.addTags) {
        return false
      }
      if (this.removeTags != mutation.removeTags) {
        return false
      }
      if (this.setTags != mutation.setTags) {
        return false
      }
      return true
    }
    return false
  }

  public override fun hashCode(): Int = Objects.hash(this.addTags, this.removeTags, this.setTags)

  public override fun toString(): String =
      "TagGroupsMutation{addTags=" + this.addTags + ", removeTags=" + this.removeTags + ", setTags=" + this.setTags + "}"
}
