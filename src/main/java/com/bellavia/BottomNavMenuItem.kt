package com.bellavia

import androidx.annotation.IdRes
import androidx.annotation.StringRes

/**
 * A bottom navigation tab's title and the id of the destination it opens in the top-level nav
 * graph; the tab's item carries the same id.
 */
data class BottomNavMenuItem(@StringRes val titleRes: Int, @IdRes val destinationId: Int)
