/*
 * A Dagger factory for RewardsAdapter: get takes a Context from the provider on every call and
 * passes it to newInstance, so each call builds a new adapter.
 */
package com.bellavia.ordering.ui.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardsAdapter_Factory implements Factory<RewardsAdapter> {
  private final Provider<Context> contextProvider;

  public RewardsAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RewardsAdapter get() {
    return newInstance(contextProvider.get());
  }

  public static RewardsAdapter_Factory create(Provider<Context> contextProvider) {
    return new RewardsAdapter_Factory(contextProvider);
  }

  public static RewardsAdapter newInstance(Context context) {
    return new RewardsAdapter(context);
  }
}
