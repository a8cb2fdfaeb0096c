package com.bellavia

import com.bellavia.ordering.R

/**
 * Row model for the personal-info list entry.
 */
internal data class PersonalInfoViewType (
        override val model: PersonalInfoModel
) : ViewType<PersonalInfoModel> {
    /**
     * Each access returns the row_personal_info layout resource.
     */
    override val layoutId: Int
        get() = R.layout.row_personal_info
}
