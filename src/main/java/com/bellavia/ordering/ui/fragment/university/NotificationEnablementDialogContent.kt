/*
 * Lays out a padded, full-width column with a title, a body and a right-aligned button row, styled
 * from the app typography read from the composition. The dialog keeps no state of its own. Closing
 * it is left to the caller through onClose, and the settings screen is launched from the
 * composition's context.
 */
package com.bellavia.ordering.ui.fragment.university

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bellavia.LocalAppTypography
import com.bellavia.ordering.R

/**
 * The campus program's notification dialog (RecomposeBlock case 0 gives it two actions): "Allow"
 * opens the app's notification settings, "Not now" only closes. Both close the dialog.
 */
@Composable
fun NotificationEnablementDialogContent(onClose: () -> Unit) {
    // Read once at composition. The Allow handler uses it both to start the settings activity and
    // to supply this app's package name.
    val context = LocalContext.current
    val typography = LocalAppTypography.current
    Column(Modifier.fillMaxWidth().padding(24.dp)) {
        Text(stringResource(R.string.university_notification_title), style = typography.dialogTitle)
        Text(stringResource(R.string.university_notification_body), Modifier.padding(top = 12.dp), style = typography.bodyStyle)
        // Arrangement.End pushes both buttons to the right edge, with Not now placed before Allow.
        Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onClose) { Text(stringResource(R.string.not_now)) }
            // The settings activity is started first, and onClose runs only after the launch has
            // been requested.
            TextButton(onClick = {
                context.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                )
                onClose()
            }) { Text(stringResource(R.string.allow)) }
        }
    }
}
