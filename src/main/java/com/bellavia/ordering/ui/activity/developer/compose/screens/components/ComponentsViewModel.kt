/*
 * Adds nothing of its own; every behavior is inherited from BaseViewModel.
 */
package com.bellavia.ordering.ui.activity.developer.compose.screens.components

import com.bellavia.ordering.ui.base.BaseViewModel

class ComponentsViewModel : BaseViewModel()
