/*
 * Startup screen: on creation it goes edge to edge, asks for dark navigation-bar icons and
 * launches IntroLifecycleLambda in lifecycleScope, which cancels the coroutine when the activity
 * is destroyed. The view model and the toolbar are both built lazily on first access.
 */
package com.bellavia.ordering.ui.activity.intro

import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.bellavia.AppToolbar
import com.bellavia.IntroLifecycleLambda
import com.bellavia.IntroBinding
import com.bellavia.StartupViewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

class IntroActivity : BaseViewBindingActivity<StartupViewModel, IntroBinding>() {
    /**
     * Koin resolves nothing until viewModel is first read; the getter then casts the result to
     * StartupViewModel.
     */
    val viewModelDelegate: Lazy<Any?> = viewModel<StartupViewModel>()
    val dialogViewModelLazy = lazy { AppToolbar(this, 1) }

    override val viewModel: StartupViewModel
        get() = viewModelDelegate.value as StartupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // enableEdgeToEdge sets the bar appearance itself, so the light-navigation-bar flag is
        // applied after it so that it is not overridden.
        enableEdgeToEdge()
        val currentWindow: Window = window
        val decorView: View = window.decorView
        // The compat controller picks the insets implementation for the running API level
        WindowInsetsControllerCompat(currentWindow, decorView).isAppearanceLightNavigationBars = true
        lifecycleScope.launch(block = IntroLifecycleLambda(this, 1))
    }

    override fun getToolbarBinding(): AppToolbar {
        return dialogViewModelLazy.value as AppToolbar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_intro
    }
}
