package com.bellavia

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.activity.main.MainActivity

/**
 * The main activity's compose content for a result event (ComposableContentLambda3 case 17): a
 * LoadingOverlay, loading while the event is not yet a result, dismissed by ActivityAction(activity,
 * 0), around the event's content (UiEventMessage, the decompiled ContentLambda(event, 19)).
 */
@Composable
fun UiEventContent(activity: MainActivity, event: UiResultEvent<*>) {
    val onDismiss = remember(activity) { ActivityAction(activity, 0) }
    LoadingOverlay.Overlay(
        null, onDismiss, event !is UiEventSuccess && event !is UiEventFailure
    ) { UiEventMessage(activity, event) }
}

/**
 * A failure shows its message (the generic error message when it has none), a success the data it
 * carries; an event with nothing to say shows nothing.
 */
@Composable
fun UiEventMessage(activity: MainActivity, event: UiResultEvent<*>) {
    val text = when (event) {
        is UiEventFailure -> event.errorMessage ?: activity.getString(R.string.error_generic_message)
        is UiEventSuccess -> event.data?.toString()
        else -> null
    } ?: return
    Text(text)
}
