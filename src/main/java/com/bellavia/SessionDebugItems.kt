package com.bellavia

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One row per value of the client (label over value); a tap copies the value to the clipboard. */
fun LazyListScope.sessionDebugItems(client: ClientContent, context: Context, viewModel: SessionDebugViewModel) {
    val rows = client.rows
    items(rows.size) { index ->
        val (label, value) = rows[index]
        Column(
            Modifier
                .fillMaxWidth()
                .clickable { viewModel.copy(context, label, value) }
                .padding(vertical = 8.dp)
        ) {
            Text(label)
            Text(value)
        }
    }
}
