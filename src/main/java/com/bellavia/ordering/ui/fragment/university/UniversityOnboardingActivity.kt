/*
 * Provides a full-screen, edge-to-edge activity with dark navigation-bar icons, and closes it when
 * its view model emits on closeEvents.
 */
package com.bellavia.ordering.ui.fragment.university

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import com.bellavia.MenuItemViewModel2
import com.bellavia.ordering.R
import kotlinx.coroutines.launch

class UniversityOnboardingActivity : AppCompatActivity() {

    private val viewModel: MenuItemViewModel2 by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen)
        // enable edge-to-edge
        enableEdgeToEdge()
        val decorView = window.decorView
        // This runs after enableEdgeToEdge, which sets its own bar appearance, so the
        // light-navigation-bar setting here overrides it.
        val controller = WindowInsetsControllerCompat(window, decorView)
        // dark navigation bar icons on a light background
        controller.isAppearanceLightNavigationBars = true

        // LiveData.asFlow sends the current value, if one is already set, as soon as collection
        // starts, and then each later value. Every emission calls finish(), and the collection is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.closeEvents.asFlow().collect {
                finish()
            }
        }
    }
}
