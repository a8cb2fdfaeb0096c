/*
 * A navigation back-stack entry built from a dialog navigator that also holds a fresh InputConfig
 * and a three-argument transform function.
 */
package com.bellavia;

import androidx.navigation.NavBackStackEntry;
import kotlin.jvm.functions.Function3;

public final class ScopedFlowHandler extends NavBackStackEntry implements MarkerType {

  public final InputConfig scope;
  public final Function3 transform;

  public ScopedFlowHandler(
    DialogNavigator dialogNavigator,
    Function3 function3
  ) {
    super(dialogNavigator);
    this.scope = new InputConfig();
    this.transform = function3;
  }
}
