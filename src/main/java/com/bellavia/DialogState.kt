package com.bellavia

import android.view.View
import com.bellavia.ordering.model.StringResourceHolder

/**
 * One dialog that a view model asks its screen to show: its texts, an optional icon, disclaimer
 * links, input field and custom view, its buttons and what each of them does.
 *
 * @property header A line shown above the title, or null.
 * @property links The disclaimer's links: the name of each link in the text and what tapping it does.
 * @property isCancelable Whether a tap outside the dialog or back closes it.
 * @property positiveAction Runs when the positive button is tapped.
 * @property negativeAction Runs when the negative button is tapped.
 * @property iconGravity Where the icon sits (a Gravity value); 0 leaves it above the title.
 * @property onDismiss Runs when the dialog goes away, whichever way it was closed.
 * @property closeOnAction Whether tapping a button also closes the dialog.
 * @property isHtmlMessage Whether the message is HTML (its links and styles shown as such).
 * @property neutralAction Runs when the neutral button is tapped.
 */
data class DialogState(
    val header: StringResourceHolder? = null,
    val title: StringResourceHolder? = null,
    val icon: ImageResourceHolder? = null,
    val message: StringResourceHolder? = null,
    val disclaimer: StringResourceHolder? = null,
    val links: List<Pair<String, () -> Unit>>? = null,
    val subtitle: StringResourceHolder? = null,
    val positiveButton: StringResourceHolder? = null,
    val neutralButton: StringResourceHolder? = null,
    val negativeButton: StringResourceHolder? = null,
    val inputRequest: InputRequest? = null,
    val customView: View? = null,
    val isCancelable: Boolean = false,
    val positiveAction: (() -> Unit)? = null,
    val negativeAction: (() -> Unit)? = null,
    val iconGravity: Int = 0,
    val onDismiss: (() -> Unit)? = null,
    val closeOnAction: Boolean = true,
    val isHtmlMessage: Boolean = false,
    val neutralAction: (() -> Unit)? = null,
    /** A list dialog's rows (the pickup tab's further pickup times), or null. */
    val options: List<StringResourceHolder>? = null,
    /** Called with the index of the row tapped in [options]. */
    val onOptionSelected: ((Int) -> Unit)? = null,
) {
    /**
     * The form the generated code calls: the values in declaration order up to iconGravity, without
     * customView, then the defaults mask (one bit per property in declaration order, customView's
     * included). Some callers leave out the mask, or iconGravity and the mask. A property whose bit
     * is set takes its default; every default here is the null, false or 0 that such callers pass
     * in its place, and customView and the properties after iconGravity always take theirs.
     */
    constructor(
        header: StringResourceHolder?,
        title: StringResourceHolder?,
        icon: ImageResourceHolder?,
        message: StringResourceHolder?,
        disclaimer: StringResourceHolder?,
        links: List<Pair<String, () -> Unit>>?,
        subtitle: StringResourceHolder?,
        positiveButton: StringResourceHolder?,
        neutralButton: StringResourceHolder?,
        negativeButton: StringResourceHolder?,
        inputRequest: InputRequest?,
        isCancelable: Boolean,
        positiveAction: (() -> Unit)?,
        negativeAction: (() -> Unit)?,
        iconGravity: Int = 0,
        defaults: Int = 0,
    ) : this(
        header, title, icon, message, disclaimer, links, subtitle, positiveButton, neutralButton,
        negativeButton, inputRequest, null, if (defaults and (1 shl 12) != 0) false else isCancelable,
        positiveAction, negativeAction, iconGravity,
    )
}
