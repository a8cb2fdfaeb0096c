package com.bellavia

import com.bellavia.ordering.enums.SnackBarType
import com.bellavia.ordering.model.StringResourceHolder

/**
 * One snackbar that a view model of ui.base.BaseViewModel sends on its snackBarEvents: its kind,
 * texts, the icon's drawable id, and whether long text wraps.
 */
data class SnackBarEvent(
    val type: SnackBarType,
    val title: StringResourceHolder? = null,
    val message: StringResourceHolder? = null,
    val buttonText: StringResourceHolder? = null,
    val drawableId: Int? = null,
    val wrap: Boolean = false,
)
