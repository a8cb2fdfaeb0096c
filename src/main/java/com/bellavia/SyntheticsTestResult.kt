/*
 * Holds a synthetic test's id, its result id and an optional injected flag, with hand-written
 * equality, hashing and a short string form.
 */
package com.bellavia

public data class SyntheticsTestResult(public val testId: String, public val resultId: String, public val injected: Boolean?) {
   public override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is SyntheticsTestResult) {
         return false
      } else {
         if (this.testId != other.testId) {
            return false
         } else if (this.resultId != other.resultId) {
            return false
         } else {
            return this.injected == other.injected
         }
      }
   }

   public override fun hashCode(): Int {
      // A null flag hashes as 0. For example, hashes of 1 and 2 with a null flag give (1·31 +
      // 2)·31 + 0 = 1023.
      val injectedHash: Int = if (this.injected == null) 0 else this.injected.hashCode()
      return (this.testId.hashCode() * 31 + this.resultId.hashCode()) * 31 + injectedHash
   }

   public override fun toString(): String {
      // Labels the output `Synthetics(` instead of the class name, so logs show that shorter
      // prefix.
      val builder: StringBuilder = StringBuilder("Synthetics(testId=")
      builder.append(this.testId)
      builder.append(", resultId=")
      builder.append(this.resultId)
      builder.append(", injected=")
      builder.append(this.injected)
      builder.append(')')
      return builder.toString()
   }
}
