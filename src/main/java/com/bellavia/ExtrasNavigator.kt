package com.bellavia

/**
 * The extras screens' navigator that the Koin scope hands the ready-to-activate sheet's view
 * model (RewardsExtrasViewModel); the view model keeps it and calls nothing on it yet, its
 * navigation goes through its own navigation stream (EventBus).
 */
class ExtrasNavigator
