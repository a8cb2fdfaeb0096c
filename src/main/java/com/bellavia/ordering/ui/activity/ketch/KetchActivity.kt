package com.bellavia.ordering.ui.activity.ketch

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.d
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.bellavia.KetchViewModel
import com.bellavia.KetchViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity that displays the Ketch UI.
 */
class KetchActivity : AppCompatActivity() {

    private val viewModel: KetchViewModel by viewModel()

    @Composable
    fun KetchContent(
        modifier: Modifier = Modifier,
        state: KetchViewState,
    ) {
        // The view is built by the state with this activity as context; the factory runs once per
        // composition entry.
        AndroidView(
            factory = { state.createView(this) },
            modifier = d.c(modifier),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Action bar is hidden so the embedded view fills the screen.
        supportActionBar?.hide()
        setContent {
            KetchContent(state = viewModel.viewState)
        }
    }
}
