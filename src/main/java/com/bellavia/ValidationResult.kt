/*
 * Mutable result of a selection check: valid starts true and missingSelections collects integers.
 * Equality and hashing use both fields, so changing an instance also changes its hash.
 */
package com.bellavia

class ValidationResult {
    var valid: Boolean = true
    val missingSelections: MutableList<Int> = mutableListOf()

    override fun equals(other: Any?): Boolean {
        return (this === other) || (
            (other is ValidationResult) &&
            this.valid == other.valid &&
            this.missingSelections == other.missingSelections
        )
    }

    override fun hashCode(): Int {
        return 31 * this.valid.hashCode() + this.missingSelections.hashCode()
    }

    override fun toString(): String {
        return "ValidationResult(valid=${this.valid}, missingSelections=${this.missingSelections})"
    }
}
