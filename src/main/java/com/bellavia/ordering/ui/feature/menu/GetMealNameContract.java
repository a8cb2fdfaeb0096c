/*
 * Pairs a view with no extra methods and a presenter that decides whether a typed meal name is
 * acceptable.
 */
package com.bellavia.ordering.ui.feature.menu;

import com.bellavia.ordering.ui.feature.base.Contract;

public abstract class GetMealNameContract {
  public interface View extends Contract.View {}

  public interface Presenter extends Contract.Presenter<View> {
    boolean isValidName(String name);
  }
}
