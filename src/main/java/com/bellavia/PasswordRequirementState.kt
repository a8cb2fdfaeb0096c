package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.util.PasswordUtil
import com.bellavia.ValidationField as PasswordRequirement
import com.bellavia.ValidationStatus2 as RequirementStatus

data class PasswordRequirementState(
    val newPassword: String,
    val newPasswordError: StringResourceHolder?,
    val missingRequirements: Set<PasswordRequirement>,
    val metRequirements: Set<PasswordRequirement>,
    val unmetRequirements: Set<PasswordRequirement>,
    val newPasswordStatus: Map<PasswordRequirement, RequirementStatus>
) {
    /**
     * Initial state: no password yet, so every requirement counts as missing and none has a
     * status.
     */
    constructor() : this(
        newPassword = "",
        newPasswordError = null,
        missingRequirements = PasswordRequirement.values().toSet(),
        metRequirements = emptySet(),
        unmetRequirements = emptySet(),
        newPasswordStatus = emptyMap()
    )

    fun withNewPassword(newPassword: String): PasswordRequirementState {
        // Clearing the password resets every requirement to INITIAL and drops any error,
        // forgetting prior evaluation.
        if (newPassword.isEmpty()) {
            val status = PasswordRequirement.values().associateWith { RequirementStatus.INITIAL }
            return copy(
                newPassword = newPassword,
                newPasswordError = null,
                missingRequirements = PasswordRequirement.values().toSet(),
                metRequirements = emptySet(),
                unmetRequirements = emptySet(),
                newPasswordStatus = status
            )
        }
        val met = metRequirementsOf(newPassword)
        val missing = missingRequirementsOf(newPassword)
        // Requirements that were already evaluated but are no longer satisfied
        val unmet = (metRequirements intersect missing) + (unmetRequirements intersect missing)
        val successes = met.map { it to RequirementStatus.SUCCESS }
        val errors = unmet.map { it to RequirementStatus.ERROR }
        return copy(
            newPassword = newPassword,
            missingRequirements = missing,
            metRequirements = met,
            unmetRequirements = unmet,
            newPasswordStatus = (errors + successes).toMap()
        )
    }

    /**
     * Recomputes statuses from the current password; keepMissingInitial shows missing rules as
     * INITIAL instead of ERROR.
     */
    fun withPasswordError(messageResId: Int, showError: Boolean, keepMissingInitial: Boolean): PasswordRequirementState {
        val met = metRequirementsOf(newPassword)
        val missing = missingRequirementsOf(newPassword)
        val successes = met.map { it to RequirementStatus.SUCCESS }
        val missingStatuses = missing.map {
            if (keepMissingInitial) it to RequirementStatus.INITIAL else it to RequirementStatus.ERROR
        }
        val status = (missingStatuses + successes).toMap()
        return copy(
            newPasswordError = if (showError) StringResourceHolder(messageResId) else null,
            newPasswordStatus = status
        )
    }

    /** The requirements [password] meets (PasswordUtil's checks, one per helper row). */
    private fun metRequirementsOf(password: String): Set<PasswordRequirement> =
        PasswordRequirement.values().filter { isMet(it, password) }.toSet()

    private fun missingRequirementsOf(password: String): Set<PasswordRequirement> =
        PasswordRequirement.values().filterNot { isMet(it, password) }.toSet()

    private fun isMet(requirement: PasswordRequirement, password: String): Boolean = when (requirement) {
        PasswordRequirement.UPPER_CASE -> PasswordUtil.hasUpperCaseAlphabets(password)
        PasswordRequirement.LOWER_CASE -> PasswordUtil.hasLowerCaseAlphabets(password)
        PasswordRequirement.NUMBERS -> PasswordUtil.hasDigits(password)
        PasswordRequirement.LENGTH -> password.length >= PasswordUtil.MINIMUM_PASSWORD_LENGTH
        PasswordRequirement.SYMBOLS -> PasswordUtil.hasSpecialChar(password)
    }

    // The progress flag is always false but still takes part in the hash.
    override fun hashCode(): Int {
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
