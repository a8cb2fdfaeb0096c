/*
 * Tracks which password rules a new password meets, so each rule can show a status. A new state
 * starts with every ValidationField missing. withNewPassword recomputes met and missing from the
 * text and marks as errors only the rules that had already been evaluated. withPasswordError
 * rebuilds the statuses from the current text and attaches an optional message. Every update
 * returns a copy.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.util.PasswordUtil
import com.bellavia.ValidationField
import com.bellavia.ValidationStatus2

data class PasswordRequirementState(
    val newPassword: String,
    val newPasswordError: StringResourceHolder?,
    val missingRequirements: Set<ValidationField>,
    val metRequirements: Set<ValidationField>,
    val unmetRequirements: Set<ValidationField>,
    val newPasswordStatus: Map<ValidationField, ValidationStatus2>
) {
    /**
     * The status map starts empty, unlike the state for an empty password, where every rule is
     * INITIAL.
     */
    constructor() : this(
        newPassword = "",
        newPasswordError = null,
        missingRequirements = ValidationField.values().toSet(),
        metRequirements = emptySet(),
        unmetRequirements = emptySet(),
        newPasswordStatus = emptyMap()
    )

    fun withNewPassword(newPassword: String): PasswordRequirementState {
        // Clearing the field resets everything, including the error message.
        if (newPassword.isEmpty()) {
            val status = ValidationField.values().associateWith { ValidationStatus2.INITIAL }
            return copy(
                newPassword = newPassword,
                newPasswordError = null,
                missingRequirements = ValidationField.values().toSet(),
                metRequirements = emptySet(),
                unmetRequirements = emptySet(),
                newPasswordStatus = status
            )
        }
        // Example: with metRequirements {LENGTH} and a text that is now too short, LENGTH is
        // missing, so it moves to unmet with ERROR. A rule that is missing on the first keystroke
        // was in neither earlier set, so it gets no status entry.
        val met = metRequirementsOf(newPassword)
        val missing = missingRequirementsOf(newPassword)
        // Requirements that were already evaluated but are no longer satisfied
        val unmet = (metRequirements intersect missing) + (unmetRequirements intersect missing)
        val successes = met.map { it to ValidationStatus2.SUCCESS }
        val errors = unmet.map { it to ValidationStatus2.ERROR }
        return copy(
            newPassword = newPassword,
            missingRequirements = missing,
            metRequirements = met,
            unmetRequirements = unmet,
            newPasswordStatus = (errors + successes).toMap()
        )
    }

    /**
     * Recomputes from newPassword rather than the stored sets, and changes only the error and the
     * status map. keepMissingInitial picks INITIAL instead of ERROR for each missing rule.
     * showError either wraps messageResId or clears the error.
     */
    fun withPasswordError(messageResId: Int, showError: Boolean, keepMissingInitial: Boolean): PasswordRequirementState {
        val met = metRequirementsOf(newPassword)
        val missing = missingRequirementsOf(newPassword)
        val successes = met.map { it to ValidationStatus2.SUCCESS }
        val missingStatuses = missing.map {
            if (keepMissingInitial) it to ValidationStatus2.INITIAL else it to ValidationStatus2.ERROR
        }
        val status = (missingStatuses + successes).toMap()
        return copy(
            newPasswordError = if (showError) StringResourceHolder(messageResId) else null,
            newPasswordStatus = status
        )
    }

    /** The requirements [password] meets (PasswordUtil's checks, one per helper row). */
    private fun metRequirementsOf(password: String): Set<ValidationField> =
        ValidationField.values().filter { isMet(it, password) }.toSet()

    /**
     * Each field ends up in exactly one of this set or the met set.
     */
    private fun missingRequirementsOf(password: String): Set<ValidationField> =
        ValidationField.values().filterNot { isMet(it, password) }.toSet()

    private fun isMet(requirement: ValidationField, password: String): Boolean = when (requirement) {
        ValidationField.UPPER_CASE -> PasswordUtil.hasUpperCaseAlphabets(password)
        ValidationField.LOWER_CASE -> PasswordUtil.hasLowerCaseAlphabets(password)
        ValidationField.NUMBERS -> PasswordUtil.hasDigits(password)
        // The length rule is inclusive: a password exactly MINIMUM_PASSWORD_LENGTH long meets it.
        ValidationField.LENGTH -> password.length >= PasswordUtil.MINIMUM_PASSWORD_LENGTH
        ValidationField.SYMBOLS -> PasswordUtil.hasSpecialChar(password)
    }

    // The progress flag is always false but still takes part in the hash.
    override fun hashCode(): Int {
        // Mixes each field with multiplier 31 in declaration order, with the constant false placed
        // after newPassword.
        var result = newPassword.hashCode()
        result = result * 31 + false.hashCode()
        result = result * 31 + (newPasswordError?.hashCode() ?: 0)
        result = result * 31 + missingRequirements.hashCode()
        result = result * 31 + metRequirements.hashCode()
        result = result * 31 + unmetRequirements.hashCode()
        result = result * 31 + newPasswordStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "PasswordRequirementState(newPassword=" + newPassword + ", progress=false, newPasswordError=" + newPasswordError + ", missingRequirements=" + missingRequirements + ", metRequirements=" + metRequirements + ", unmetRequirements=" + unmetRequirements + ", newPasswordStatus=" + newPasswordStatus + ")"
    }
}
