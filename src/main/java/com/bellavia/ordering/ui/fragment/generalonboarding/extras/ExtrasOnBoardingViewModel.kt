/*
 * Adds nothing to BaseViewModel; it only gives this screen its own view model type.
 */
package com.bellavia.ordering.ui.fragment.generalonboarding.extras

import com.bellavia.ordering.ui.base.BaseViewModel

class ExtrasOnBoardingViewModel : BaseViewModel()
