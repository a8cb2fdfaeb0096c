package com.bellavia.ordering.ui.activity.developer

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.bellavia.BaseViewModel
import com.bellavia.AppToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import com.bellavia.SystemBarsPadding
import com.bellavia.ViewInsetsUtils
import com.bellavia.ProgressLayoutBinding
import androidx.core.view.SoftwareKeyboardControllerCompat
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingActivity
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

class DeveloperActivity : BaseViewBindingActivity<DeveloperViewModel, ProgressLayoutBinding>() {
    /**
     * Resolved on first read; the view model must be read only from the main thread.
     */
    // Koin's activity view model (FragmentLambda case 2) and the toolbar of kind 0 (DeferredValueProvider case 18).
    val viewModelDelegate: Lazy<Any?> = koinViewModel<DeveloperViewModel>()
    val dialogViewModelLazy = lazy { AppToolbar(this, 0) }

    /**
     * Casts on each read; the lazy must produce a DeveloperViewModel or this throws
     * ClassCastException.
     */
    override val viewModel: DeveloperViewModel
        get() = viewModelDelegate.value as DeveloperViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge runs right after super.onCreate so the window draws behind the system bars
        // before the insets controller below adjusts their appearance.
        enableEdgeToEdge()
        val currentWindow: Window = window
        val decorView: View = window.decorView
        val insetsHelper = SoftwareKeyboardControllerCompat(decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // The compat controller picks the insets implementation for the running API level
        val controller = WindowInsetsControllerCompat(currentWindow, decorView)
        // With edge-to-edge, content sits under the navigation bar, so its icons are set dark to
        // stay visible over a light background.
        controller.setAppearanceLightNavigationBars(true)
        // Dereferences binding with !!, so this runs only after super.onCreate has inflated the
        // layout; earlier it would throw.
        val constraintLayout = binding!!.layout
        // The layout is padded by the system bars, as the edge-to-edge wallet screen does.
        ViewInsetsUtils.applyInsets(constraintLayout, SystemBarsPadding())
    }

    override fun getToolbarBinding(): AppToolbar {
        return dialogViewModelLazy.value as AppToolbar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_developer
    }
}
