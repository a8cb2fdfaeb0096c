package com.bellavia.ordering.ui.activity.developer.compose.screens.toolbar

import com.bellavia.ordering.ui.base.BaseViewModel

/**
 * ViewModel for the toolbar developer screen.
 */
class ToolbarViewModel : BaseViewModel()
