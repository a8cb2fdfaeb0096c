package com.bellavia.ordering.ui.activity.developer

import com.bellavia.ordering.ui.base.BaseViewModel

/**
 * ViewModel for Developer features.
 */
class DeveloperViewModel : BaseViewModel()
