package com.bellavia.ordering.ui.fragment.personal

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import com.bellavia.ConfigFactory
import com.bellavia.CoroutineLauncher2

class ContactSupportViewCompose @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : AbstractComposeView(
    context, attributeSet
) {
    /**
     * Held in Compose state so assigning a new handler recomposes Content with it; starts with a
     * default handler, never null.
     */
    private val linkClickedState = mutableStateOf<() -> Unit>(ConfigFactory(0))
    var linkClicked: () -> Unit
        get() = linkClickedState.value
        set(value) {
            linkClickedState.value = value
        }

    @Composable
    override fun Content() {
        CoroutineLauncher2.ContactSupportContent(linkClicked)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
