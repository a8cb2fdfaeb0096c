package com.bellavia.ordering.ui.activity.intro

import com.bellavia.ordering.ui.base.BaseViewModel

/**
 * ViewModel for Intro features.
 */
class IntroViewModel : BaseViewModel()
