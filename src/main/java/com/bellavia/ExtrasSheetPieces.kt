package com.bellavia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.quickrewards.consolidated.extras.ConsolidatedExtrasDestination
import com.google.android.material.bottomsheet.BottomSheetDialog

// The consolidated extras sheet's layers that ExtrasSheetContent calls in its decompiled form
// (composer passed by hand): each runs a source-form composable as that form calls one.

/** The sheet's container: its content in a full-width column, [topSpacing] dp below the sheet's top. */
internal object CollectionUtils2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun container(topSpacing: Float, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth().padding(top = topSpacing.dp)) { content.invoke(currentComposer, 0) }
        }
        (body as (Composer, Int) -> Unit)(composer, changed)
    }
}

/** The sheet's header above its content: the bottom sheet's drag handle. */
internal object ExtrasSheetSingletons {
    @OptIn(ExperimentalMaterial3Api::class)
    private val dragHandle: @Composable () -> Unit = { BottomSheetDefaults.DragHandle() }

    @Suppress("UNCHECKED_CAST")
    val header: Function2<Composer, Int, Any?> = dragHandle as Function2<Composer, Int, Any?>
}

/** The sheet's body for its destination. */
internal object ColorResolver {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun sheetContent(viewModel: ConsolidatedExtrasViewModel, destination: ConsolidatedExtrasDestination, dialog: BottomSheetDialog, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { ExtrasSheetBody(destination, onClose = { dialog.dismiss() }) }
        (body as (Composer, Int) -> Unit)(composer, changed)
    }
}

/** How Extras work (the sheet's one destination, HowExtrasWork): its title and message, and a button that closes the sheet. */
@Composable
internal fun ExtrasSheetBody(destination: ConsolidatedExtrasDestination, onClose: () -> Unit) {
    Column(Modifier.padding(16.dp)) {
        if (destination is HowExtrasWork) {
            Text(stringResource(R.string.consolidated_rewards_how_extras_work_title))
            Text(stringResource(R.string.consolidated_rewards_how_extras_work_message))
        }
        Button(onClick = onClose) { Text(stringResource(R.string.close)) }
    }
}
