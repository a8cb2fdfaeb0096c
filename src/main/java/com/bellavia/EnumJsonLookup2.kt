package com.bellavia

public object EnumJsonLookup2 {
  /**
   * Matching is exact and case-sensitive; an unknown value throws NoSuchElementException from
   * first.
   */
  @JvmStatic
  public fun fromJsonValue(jsonValue: String): JsonEnum = JsonEnum.values().first { item ->
      item.jsonValue == jsonValue }
}
