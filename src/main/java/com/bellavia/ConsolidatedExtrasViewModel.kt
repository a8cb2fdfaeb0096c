package com.bellavia

/**
 * The consolidated extras' view model: HomeFragment asks for it from the activity's store, so the
 * extras bottom sheet and the home cards that open it share one instance. Only what its callers
 * use stands here.
 */
class ConsolidatedExtrasViewModel : BaseViewModel()
