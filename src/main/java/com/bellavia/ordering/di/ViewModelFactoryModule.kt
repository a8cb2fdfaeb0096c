package com.bellavia.ordering.di

import androidx.lifecycle.ViewModelProvider

import dagger.Binds
import dagger.Module

/**
 * Module mapping between keys and functions. [ViewModel]s can be requested by specifying
 *      MutableMap<Class<Any?>,Provider<Any?>>. This module sets up the injection for
 *      [ViewModelFactory].
 */
@Module
abstract class ViewModelFactoryModule {
    /**
     * Binds custom [ViewModelFactory] to references of type [ViewModelProvider.Factory].
     *
     * @param viewModelFactory The [ViewModelFactory] custom ViewModel factory instance to be set
     *      within the [ViewModelStoreOwner].
     * @return The factory as [ViewModelProvider.Factory]
     */
    @Binds
    abstract fun bindViewModelFactory(
            viewModelFactory: ViewModelFactory
    ): ViewModelProvider.Factory
}
