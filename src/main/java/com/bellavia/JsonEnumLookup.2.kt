package com.bellavia

fun findJsonEnum(jsonString: String): JsonEnum {
    // Throws NoSuchElementException when no constant has this jsonValue; if several match, the
    // first in declaration order wins.
    return JsonEnum.values().first { it.jsonValue == jsonString }
}
