package com.bellavia.ordering.ui.activity.intro

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import com.bellavia.Api35WindowController
import com.bellavia.CaseSupplier2
import com.bellavia.DialogViewModel
import com.bellavia.FragmentLambda
import com.bellavia.IntroBinding
import com.bellavia.LegacyWindowController
import com.bellavia.StartupViewModel
import com.bellavia.WindowInsetsControllerImpl
import com.bellavia.WindowInsetsHelper
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingActivity
import kotlinx.coroutines.launch
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

class IntroActivity : BaseViewBindingActivity<StartupViewModel, IntroBinding>() {
    /**
     * NONE skips locking, so the view model must be read only from the main thread.
     */
    val viewModelLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, FragmentLambda(this, 19))
    val dialogViewModelLazy = lazy(CaseSupplier2(this, 18))

    override val viewModel: StartupViewModel
        get() = viewModelLazy.value as StartupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val currentWindow: Window = window
        val decorView: View = window.decorView
        val insetsHelper = WindowInsetsHelper(decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // Pick the insets controller implementation for the running API level
        val controller = if (sdkInt >= 35) {
            Api35WindowController(currentWindow, insetsHelper)
        } else if (sdkInt >= 30) {
            WindowInsetsControllerImpl(currentWindow, insetsHelper)
        } else {
            LegacyWindowController(currentWindow, insetsHelper)
        }
        controller.setAppearanceLightNavigationBars(true)
        // navigate runs in lifecycleScope, so it is cancelled if the activity is destroyed before
        // it completes.
        lifecycleScope.launch { navigate() }
    }

    override fun getDialogViewModel(): DialogViewModel {
        return dialogViewModelLazy.value as DialogViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_intro
    }
}
