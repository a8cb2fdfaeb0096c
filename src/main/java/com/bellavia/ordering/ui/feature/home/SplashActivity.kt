package com.bellavia.ordering.ui.feature.home

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * Just start the main view but make sure you know you came from splash.
 */
class SplashActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    startMainScreen()
  }

  /**
   * Hands off to the main screen with the splash flag set, then finishes so back never returns to
   * the splash.
   */
  private fun startMainScreen() {
    val intent = MainActivity.createIntent(this, false)
    intent.putExtra(EXTRA_IS_FROM_SPLASH, true)
    startActivity(intent)
    finish()
  }

  companion object {
        /**
         * Extra key prefixed with the class name so it cannot clash with other extras.
         */
        val EXTRA_IS_FROM_SPLASH =
            SplashActivity::class.java.simpleName + ".EXTRA_IS_FROM_SPLASH"
    }
}
