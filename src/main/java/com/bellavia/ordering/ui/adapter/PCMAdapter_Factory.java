/*
 * Builds PCMAdapter instances for Dagger. get reads a Context and a meal type String from the two
 * providers on each call and passes them to newInstance, which constructs a new adapter every
 * time. create wraps the providers, and newInstance builds an adapter from plain values.
 */
package com.bellavia.ordering.ui.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PCMAdapter_Factory implements Factory<PCMAdapter>
{
    private final Provider<Context> contextProvider;
    private final Provider<String> mealTypeProvider;

    public PCMAdapter_Factory(Provider<Context> contextProvider, Provider<String> mealTypeProvider)
    {
        this.contextProvider = contextProvider;
        this.mealTypeProvider = mealTypeProvider;
    }

    @Override
    public PCMAdapter get()
    {
        // The providers are read on each call, not when the factory is constructed.
        return newInstance(contextProvider.get(), mealTypeProvider.get());
    }

    public static PCMAdapter_Factory create(Provider<Context> contextProvider,
            Provider<String> mealTypeProvider)
    {
        return new PCMAdapter_Factory(contextProvider, mealTypeProvider);
    }

    public static PCMAdapter newInstance(Context context, String mealType)
    {
        return new PCMAdapter(context, mealType);
    }
}
