package com.bellavia

public object EnumJsonLookup2 {
  /**
   * Get JSON enum instance from JSON value.
   * @param jsonString [JsonEnum] JSON value.
   *
   * @return [JsonEnum] instance of JSON value.
   *
   * Matching is exact and case-sensitive; an unknown value throws NoSuchElementException from
   * first.
   */
  @JvmStatic
  public fun fromJsonValue(jsonValue: String): JsonEnum = JsonEnum.values().first { item ->
      // Throws NoSuchElementException when no constant has this jsonValue; if several match, the
      // first in declaration order wins.
      item.jsonValue == jsonValue }
}
