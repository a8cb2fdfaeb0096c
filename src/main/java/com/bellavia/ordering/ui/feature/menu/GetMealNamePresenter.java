/*
 * Decides whether a meal name may be saved: it must be non-null and contain at least one
 * non-whitespace character.
 */
package com.bellavia.ordering.ui.feature.menu;

import com.bellavia.ordering.ui.feature.base.BasePresenter;

public class GetMealNamePresenter extends BasePresenter<GetMealNameContract.View> 
    implements GetMealNameContract.Presenter {

  @Override public void start() { 
    // no-op
  }

  @Override public boolean isValidName(String name) {
    boolean result = true;
    if (name == null) {
      result = false;
    } else if (name.trim().length() <= 0) {
      result = false;
    }
    return result;
  }
}
