/*
 * Hosts the Compose ShareSheet inside a classic Android view, so view-based screens can show it
 * and hand its copy, share and cancel taps to lambdas they assign.
 */
package com.bellavia.ordering.ui.fragment.mealbuilder.view

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.bellavia.ShareSheet
import kotlin.Unit

class GroupOrderShareSheetSupportViewCompose(context: Context) : AbstractComposeView(context) {
    /**
     * Each callback is held in Compose state and starts as a no-op, so assigning a new lambda
     * through the public property recomposes Content with it.
     */
    private var copyClickedState: () -> Unit by mutableStateOf({})
    private var shareClickedState: () -> Unit by mutableStateOf(({}))
    private var cancelClickedState: () -> Unit by mutableStateOf({})

    init {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view leaves the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    var copyClicked: () -> Unit
        get() = copyClickedState
        set(value) {copyClickedState = value}

    var shareClicked: () -> Unit
        get() = shareClickedState
        set(value) {shareClickedState = value}

    var cancelClicked: () -> Unit
        get() = cancelClickedState
        set(value) {cancelClickedState = value}

    @Composable
    override fun Content() {
        ShareSheet(
            copyLinkTapped = copyClicked,
            onShareTapped = shareClicked,
            onCancelTapped = cancelClicked
        )
    }

}
