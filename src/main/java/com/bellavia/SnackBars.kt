package com.bellavia

import com.bellavia.ordering.enums.SnackBarType
import com.bellavia.ordering.model.StringResourceHolder

/** Builds the snack bars that view models post. */
object SnackBars {
    /**
     * A snack bar with a title and a message, both string resources (the message formatted with
     * [messageArgs]); a standard snack bar shows only its title (BadgeImageBinding), so without a title the
     * message is its title, and a title without a message takes [messageArgs]. With [showRetry], tapping it
     * runs [onRetry].
     */
    @JvmStatic
    fun message(
        titleRes: Int?,
        messageRes: Int?,
        messageArgs: List<Any>?,
        showRetry: Boolean,
        onRetry: (() -> Unit)?,
    ): SnackBarData =
        SnackBarData(
            type = SnackBarType.STANDARD,
            title = StringResourceHolder(titleRes ?: messageRes ?: "", messageArgs.takeIf { titleRes == null || messageRes == null }),
            message = messageRes?.let { StringResourceHolder(it, messageArgs) },
            openAddedSnackBarController = if (showRetry) onRetry else null,
        )
}
