/*
 * Wraps ContactSupportContent in a view that can be used from XML layouts. The click callback is
 * held in Compose state, so assigning linkClicked after composition recomposes Content with the
 * new handler. Until a handler is set, clicks do nothing.
 */
package com.bellavia.ordering.ui.fragment.personal

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

class ContactSupportViewCompose @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : AbstractComposeView(
    context, attributeSet
) {
    private val linkClickedState = mutableStateOf<() -> Unit>({})
    var linkClicked: () -> Unit
        get() = linkClickedState.value
        set(value) {
            linkClickedState.value = value
        }

    @Composable
    override fun Content() {
        ContactSupportContent(linkClicked)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
