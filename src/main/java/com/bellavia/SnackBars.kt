package com.bellavia

import com.bellavia.ordering.enums.SnackBarType
import com.bellavia.ordering.model.StringResourceHolder

/** Builds the snack bars that view models post. */
object SnackBars {
    /**
     * A snack bar with a title and a message, both string resources (the message formatted with
     * [messageArgs]); a standard snack bar shows only its title (BadgeImageBinding), so without a title the
     * message is its title. With [showRetry], tapping it runs [onRetry].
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
            title = if (titleRes != null) StringResourceHolder(titleRes) else StringResourceHolder(messageRes ?: "", messageArgs),
            message = messageRes?.let { StringResourceHolder(it, messageArgs) },
            openAddedSnackBarController = if (showRetry) onRetry else null,
        )
}
