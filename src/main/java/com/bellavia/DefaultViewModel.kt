package com.bellavia

/**
 * A view model without dependencies that DependencyModuleKt registers twice (ViewModelCreator's
 * case 8 and ViewModelFactory5's case 23 build it). No screen in the tree asks for it by this name,
 * so it has only what BaseViewModel gives.
 */
class DefaultViewModel : BaseViewModel()
