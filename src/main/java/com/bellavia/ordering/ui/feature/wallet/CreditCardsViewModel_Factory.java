/*
 * Creates CreditCardsViewModel objects, which need no dependencies, so a single shared factory
 * instance serves every caller of create.
 */
package com.bellavia.ordering.ui.feature.wallet;

import dagger.internal.Factory;

public final class CreditCardsViewModel_Factory implements Factory<CreditCardsViewModel> {
  @Override
  public CreditCardsViewModel get() {
    return newInstance();
  }

  public static CreditCardsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreditCardsViewModel newInstance() {
    return new CreditCardsViewModel();
  }

  /**
   * The nested holder class is loaded only on the first create, which yields one instance,
   * initialized once, without locking.
   */
  private static final class InstanceHolder {
    private static final CreditCardsViewModel_Factory INSTANCE = new CreditCardsViewModel_Factory();
  }
}
