package com.bellavia.ordering.ui.activity.ketch

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bellavia.ConsentViewModel
import com.bellavia.KetchUiState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Activity that displays the Ketch UI.
 */
class KetchActivity : AppCompatActivity() {

    // The same two flags KetchFragment hands the view model, read from the intent here.
    private val viewModel: ConsentViewModel by viewModel(parameters = {
        parametersOf(intent.getBooleanExtra("showDataTab", false), intent.getBooleanExtra("closeKetch", false))
    })

    @Composable
    fun KetchContent(
        modifier: Modifier = Modifier,
        state: KetchUiState,
    ) {
        // The Ketch web view is built with this activity as context, as KetchFragment does; the factory runs once per
        // composition entry.
        AndroidView(
            factory = { KetchWebView(this, null) },
            modifier = modifier.fillMaxSize(),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Action bar is hidden so the embedded view fills the screen.
        supportActionBar?.hide()
        setContent {
            KetchContent(state = viewModel.uiState.collectAsStateWithLifecycle().value)
        }
    }
}
