package com.bellavia

/**
 * Suspend lambda that is true only when the flag is set and the resource holds `true`.
 *
 * @property kind Lambda variant; both variants run the same check.
 */
class ResultCheckLambda(val kind: Int) {
    suspend operator fun invoke(
        isValid: Boolean,
        result: BaseResource,
    ): Boolean {
        // An invalid flag returns early without unwrapping.
        if (!isValid) return false
        // A null or false value yields false; a non-Boolean value makes the cast throw.
        val data = ResponseUtils.unwrap(result) as Boolean?
        return data == true
    }
}
