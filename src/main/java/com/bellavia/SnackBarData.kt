package com.bellavia

import com.bellavia.ordering.enums.SnackBarType
import com.bellavia.ordering.model.StringResourceHolder

/**
 * What one snackbar shows. SdkAndUiHelper.createSnackBar picks the layout from [type] (a detailed
 * one with [details] takes the expanded layout) and the placement from [position]; the snackbar
 * views bind the whole object, their bindings read the fields.
 */
data class SnackBarData(
    @JvmField val type: SnackBarType,
    @JvmField val title: StringResourceHolder,
    @JvmField val message: StringResourceHolder? = null,
    @JvmField val details: StringResourceHolder? = null,
    @JvmField val iconResId: Int? = null,
    @JvmField val displayCheckMark: Boolean = false,
    @JvmField val iconUrl: String? = null,
    @JvmField val openAddedSnackBarController: (() -> Unit)? = null,
    @JvmField val backgroundImage: Int? = null,
    @JvmField val position: SnackBarPosition = SnackBarPosition.BOTTOM,
)
