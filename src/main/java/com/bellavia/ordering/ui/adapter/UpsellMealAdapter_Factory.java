/*
 * A Dagger factory for UpsellMealAdapter: get takes a Context from the provider on every call and
 * hands it to newInstance, which builds a new adapter, while create wraps a provider in a new
 * factory.
 */
package com.bellavia.ordering.ui.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpsellMealAdapter_Factory implements Factory<UpsellMealAdapter> {
  private final Provider<Context> contextProvider;

  public UpsellMealAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UpsellMealAdapter get() {
    return newInstance(contextProvider.get());
  }

  public static UpsellMealAdapter_Factory create(Provider<Context> contextProvider) {
    return new UpsellMealAdapter_Factory(contextProvider);
  }

  public static UpsellMealAdapter newInstance(Context context) {
    return new UpsellMealAdapter(context);
  }
}
