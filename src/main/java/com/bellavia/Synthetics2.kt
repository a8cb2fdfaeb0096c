/*
 * Immutable test id, result id and optional injected flag; injected prints as null when unset.
 */
package com.bellavia

data class Synthetics2(
   val testId: String,
   val resultId: String,
   val injected: Boolean?
) {
   override fun toString(): String {
      return "Synthetics(testId=" + this.testId + ", resultId=" + this.resultId + ", injected=" + this.injected + ")"
   }
}
