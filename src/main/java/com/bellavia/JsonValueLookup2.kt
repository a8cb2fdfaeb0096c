/*
 * Returns the JsonEnum constant whose jsonValue equals the string exactly, checking constants in
 * declaration order, and throws NoSuchElementException when none matches.
 */
package com.bellavia

import java.util.NoSuchElementException

public object JsonValueLookup2 {
   @JvmStatic
   public fun fromJsonValue(jsonString: String): JsonEnum {
      for (element in JsonEnum.values()) {
         if (element.jsonValue == jsonString) {
            return element
         }
      }

      throw NoSuchElementException("Array contains no element matching the predicate.")
   }
}
