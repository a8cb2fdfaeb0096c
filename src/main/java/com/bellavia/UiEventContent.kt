package com.bellavia

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.activity.main.MainActivity

/**
 * The main activity's compose content for a result event: a failure shows its message (the
 * generic error message when it has none), a success the data it carries; an event with nothing
 * to say shows nothing.
 */
@Composable
fun UiEventContent(activity: MainActivity, event: UiResultEvent<*>) {
    val text = when (event) {
        is UiEventFailure -> event.errorMessage ?: activity.getString(R.string.error_generic_message)
        is UiEventSuccess -> event.data?.toString()
        else -> null
    } ?: return
    Text(text)
}
