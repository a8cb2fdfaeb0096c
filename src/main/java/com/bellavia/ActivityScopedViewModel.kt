package com.bellavia

/**
 * The view model that screens share through their activity's store (TopLevelHomeFragment reads
 * it as activityViewModel, for its fragment results). Only what its callers use stands here.
 */
class ActivityScopedViewModel : BaseViewModel()
