package com.bellavia

/**
 * The view model that DependencyModuleKt registers as ScreenState (ViewModelFactory4's case 13
 * builds it without dependencies) and that GuideBinding takes as its variable. Nothing reads a
 * member of its own, so it has only what BaseViewModel gives.
 */
class ScreenState : BaseViewModel()
