package com.bellavia

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.ui.fragment.home.HomeFragment

/**
 * The home screen's compose dialogs (HomeFragmentAction 17): the content is made by
 * [composableContentOf], held by a [DialogLambda] and shown by [showDialog] on the fragment's
 * compose view; closing the dialog clears that view.
 */

/** The dialog's content as a composable. */
fun composableContentOf(content: ResultDialogLambda): @Composable () -> Unit = { content.Content() }

/** Shows [dialog] on [fragment]'s compose view. */
fun showDialog(fragment: HomeFragment, dialog: DialogLambda) {
    fragment.binding!!.composeView.setContent { dialog.Content() }
}

/** A dialog's [content], chosen by [kind]: 17 composes the content as it is. */
class DialogLambda(val content: @Composable () -> Unit, val kind: Int) {
    @Composable
    fun Content() {
        when (kind) {
            17 -> content()
        }
    }
}

/**
 * The dialog for a failed result, chosen by [kind]: 11 tells [error] with the error screen's title
 * and message for that type (as CustomizationsCallback 0 maps them); OK or a tap outside closes it.
 */
class ResultDialogLambda(val kind: Int, val error: ErrorType, val fragment: HomeFragment) {
    @Composable
    fun Content() {
        when (kind) {
            11 -> {
                val (title, message) = when (error) {
                    ErrorType.NO_NETWORK -> R.string.error_no_connection_title to R.string.error_no_connection_message
                    ErrorType.TIMEOUT -> R.string.error_timeout_title to R.string.error_timeout_message
                    ErrorType.LOGIN -> R.string.error_sign_out_message to null
                    ErrorType.GIGYA_OFFLINE -> R.string.verify_gigya_error_title to R.string.verify_gigya_error_message
                    else -> R.string.error_fetch_order_title to R.string.error_fetch_order_message
                }
                val close = { fragment.binding!!.composeView.setContent {} }
                AlertDialog(
                    onDismissRequest = close,
                    confirmButton = { TextButton(onClick = close) { Text(stringResource(android.R.string.ok)) } },
                    title = { Text(stringResource(title)) },
                    text = message?.let { { Text(stringResource(it)) } },
                )
            }
        }
    }
}
