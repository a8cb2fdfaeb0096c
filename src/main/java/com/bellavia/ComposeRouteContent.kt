package com.bellavia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bellavia.ordering.ui.fragment.leaderboards.chipotleU.ChipotleUBottomSheetDestination

/**
 * The content of a chipotleU bottom sheet for its destination: a streak card shows its title and
 * description. The host is the sheet that holds the content.
 */
object ComposeRouteContent {
    @JvmStatic
    fun BottomSheetContent(destination: ChipotleUBottomSheetDestination, host: Any?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { SheetContent(destination) }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Any?>).invoke(composer, changed)
    }
}

@Composable
private fun SheetContent(destination: ChipotleUBottomSheetDestination) {
    if (destination is StreakCard) {
        Column(Modifier.fillMaxWidth().padding(24.dp)) {
            Text(destination.title, style = MaterialTheme.typography.titleLarge)
            Text(destination.description, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyMedium)
        }
    }
}
