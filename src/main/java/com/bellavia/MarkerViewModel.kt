package com.bellavia

/**
 * A view model without dependencies that DependencyModuleKt registers (ViewModelFactory5's case 12
 * builds it). No screen in the tree asks for it by this name, so it has only what BaseViewModel
 * gives.
 */
class MarkerViewModel : BaseViewModel()
