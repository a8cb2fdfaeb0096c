package com.bellavia

/** The birthday screen's projections of BirthdayState, by flag (FieldSelector2 cases 2-6). */
class StateFieldSelector(private val flag: Int) : (BirthdayState) -> Any? {
    override operator fun invoke(state: BirthdayState): Any? = when (flag) {
        2 -> state.birthday
        3 -> state.isLoading
        4 -> state.isValid
        5 -> state.submitted
        else -> state.canSubmit
    }
}
