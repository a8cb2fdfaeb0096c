package com.bellavia

/**
 * A view model without dependencies that DependencyModuleKt registers (ViewModelFactory4's case 6
 * builds it). The settings screen that asks for it reads nothing of its own from it, so it has only
 * what BaseViewModel gives.
 */
class SettingsViewModel : BaseViewModel()
