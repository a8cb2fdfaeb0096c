/*
 * Wraps an instructions string with value semantics: equality, hash and text all depend on
 * instructions alone, ignoring InstructionsBase state.
 */
package com.bellavia

class InstructionsChanged(val instructions: String) : InstructionsBase() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InstructionsChanged) return false

    return instructions == other.instructions
  }

  override fun hashCode(): Int = instructions.hashCode()

  override fun toString(): String = "InstructionsChanged(instructions=$instructions)"
}
