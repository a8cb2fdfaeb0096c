package com.bellavia.ordering.ui.view

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import com.fullstory.FS

/**
 * How a row of the password helper looks in each state: its rule text and its status icon.
 * PasswordHelperView applies them; PaymentCardAndPasswordLambda's cases 21 to 26 call them too.
 */
object PasswordHelperStyles {
    // Case 21.
    fun successText(textView: TextView) {
        textView.setTextColor(
            textView.context.getColor(com.bellavia.ordering.R.color.password_text_success)
        )
        // Bold is applied on top of the current typeface so its family is kept; case 25 sets
        // NORMAL to undo this.
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD)
    }

    // Case 22.
    fun successIcon(imageView: ImageView) {
        // The image is set through FS rather than directly on the ImageView, with the same
        // resource and view arguments.
        FS.Resources_setImageResource(
            imageView,
            com.bellavia.ordering.R.drawable.ic_success_checkmark
        )
        // The icon shows after the new drawable is set.
        imageView.setVisibility(android.view.View.VISIBLE)
    }

    // Case 23.
    fun errorText(textView: TextView) {
        textView.setTextColor(
            textView.context.getColor(com.bellavia.ordering.R.color.password_error)
        )
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD)
    }

    // Case 24.
    fun errorIcon(imageView: ImageView) {
        // Same as case 22 but with the error drawable, so only the icon differs between
        // success and error.
        FS.Resources_setImageResource(imageView, com.bellavia.ordering.R.drawable.ic_error_x)
        imageView.setVisibility(android.view.View.VISIBLE)
    }

    // Case 25.
    fun initialText(textView: TextView) {
        textView.setTextColor(
            textView.context.getColor(com.bellavia.ordering.R.color.password_initial)
        )
        textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL))
    }

    // Case 26.
    fun initialIcon(imageView: ImageView) {
        // In the initial state the icon is hidden and takes no layout space.
        imageView.setVisibility(android.view.View.GONE)
    }
}
