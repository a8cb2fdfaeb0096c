package com.bellavia

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.activity.main.MainActivity

/**
 * The main activity's compose content for a result event: a failure shows its message (the
 * generic error message when it has none), a success the data it carries; an event with nothing
 * to say shows nothing. (ComposableContentLambda3 case 17 is the decompiled body: a
 * LoadingOverlay.Overlay shown while the event is a loading one, dismissed by ActivityAction(activity,
 * 0), around ContentLambda(event, 19); none of those three stands in any file yet.)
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
