/*
 * Gives each of the three utensils states a fixed string value; the companion object extends
 * UtensilsStateHelper.
 */
package com.bellavia.domain.enums

import androidx.annotation.Keep
import com.bellavia.UtensilsStateHelper

@Keep
enum class UtensilsState(val value: String) {
    OPT_IN(value = "OPT-IN"),
    OPT_OUT(value = "OPT-OUT"),
    NA(value = "NA");

    companion object : UtensilsStateHelper()
}
