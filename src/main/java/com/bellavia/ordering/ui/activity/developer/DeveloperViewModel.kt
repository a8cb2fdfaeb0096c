package com.bellavia.ordering.ui.activity.developer

import com.bellavia.BaseViewModel

/**
 * ViewModel for Developer features.
 */
class DeveloperViewModel : BaseViewModel()
