/*
 * Exposes a personal info model as a list row with the row_personal_info layout, passing the model
 * as payload.
 */
package com.bellavia

import com.bellavia.ordering.R

internal data class PersonalInfoViewType (
        val model: PersonalInfoModel
) : ViewType {
    override fun getViewType(): Int = R.layout.row_personal_info

    override fun getPayload(): Any = model
}
