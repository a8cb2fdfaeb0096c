package com.bellavia

internal object JsonEnumLookup {
  @JvmStatic
  fun fromJsonValue(jsonString: String): JsonEnum =
    JsonEnum.values().first { it.jsonValue == jsonString }
}
