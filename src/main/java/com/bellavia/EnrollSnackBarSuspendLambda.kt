package com.bellavia

import android.content.Context
import android.view.View

import com.bellavia.ordering.R
import com.bellavia.ordering.enums.SnackBarType
import com.bellavia.ordering.model.StringResourceHolder

/** Shows the generic error snack bar on the view's root when the flag is set and the context resolves. */
internal suspend fun showEnrollSnackBar(
    context: Context,
    enrollSnackBarVisible: ComposeState,
    appView: View
): Unit {
    // Skips silently when the flag is off or the context has no activity; a non-Boolean flag value
    // throws a cast exception.
    if (!(enrollSnackBarVisible.value as Boolean) || findActivity(context) == null) return
    // Attached to the root view so the snack bar spans the whole window rather than the passed
    // view.
    SdkAndUiHelper.createSnackBar(
        appView.rootView,
        SnackBarData(
            snackBarType = SnackBarType.MULTIPLE_LINE,
            snackBarBodyTitle = StringResourceHolder(R.string.error_generic_title),
            snackBarBodyText = StringResourceHolder(R.string.error_generic_message),
            autoDismissBySdk = true
        )
    ).show()
}
