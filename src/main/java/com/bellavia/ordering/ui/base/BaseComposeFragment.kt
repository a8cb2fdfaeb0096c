/*
 * Fixes layoutId at 0 for fragments that supply no layout resource.
 */
package com.bellavia.ordering.ui.base

import com.bellavia.BaseViewModel

abstract class BaseComposeFragment<VM : BaseViewModel> : BaseFragment<VM>() {

    final override val layoutId: Int get() = 0
}
